package billing;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;
import com.gardevex.antitheftalarm.utils.MyApplication;

import kfunctions.Function1;

import app.telemetry.AdManager;

import app.alarm.UiHelpers;

import kotlinrt.Intrinsics;

// Reward Listener
public final class RewardListener implements OnSuccessListener, OnUserEarnedRewardListener {

    public final int actionType;

    public final Function1 callback;

    public RewardListener(int actionType, Function1 callback) {
        this.actionType = actionType;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.actionType) {
            case 1:
                boolean dialogPending = HomeFragment.newFeatureDialogPending;
                Intrinsics.f(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            default:
                AdManager adManager = MyApplication.lock;
                Intrinsics.f(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        UiHelpers.hideLoadingDialog();
        this.callback.invoke("user-earned_the_reward");
        Log.d("rewarded_ad_log", "User earned the reward: " + rewardItem.getAmount() + " " + rewardItem.getType());
    }
}
