/*
 * Forwards ad results to a Kotlin single-argument callback. As a task success listener, it passes
 * the result object through unchanged. As a rewarded-ad listener, it hides the loading dialog and
 * sends the fixed text "user-earned_the_reward".
 */
package billing;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import app.alarm.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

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
        // Both branches invoke the callback the same way, so actionType does not change the
        // outcome.
        switch (this.actionType) {
            case 1:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        UiHelpers.hideLoadingDialog();
        this.callback.invoke("user-earned_the_reward");
        // Logged after the callback, so a callback that throws skips this log.
        Log.d("rewarded_ad_log", "User earned the reward: " + rewardItem.getAmount() + " " + rewardItem.getType());
    }
}
