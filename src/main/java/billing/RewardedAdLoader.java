/*
 * Load callback for one rewarded ad request. It updates the static state in RewardedAdManager and
 * reports the outcome to the callback as a string. Both outcomes clear isLoading and hide the
 * loading dialog.
 */
package billing;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import kotlin.jvm.functions.Function1;

import app.talvitec.RewardedAdCallback;

import app.alarm.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdLoader extends RewardedAdLoadCallback {
    public final Function1 callback;

    public RewardedAdLoader(RewardedAdCallback rewardedAdCallback) {
        this.callback = rewardedAdCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        Log.i("rewarded_ad_log", loadAdError.toString());
        // Clears any previously stored ad, so a failed load leaves RewardedAdManager with no ad.
        RewardedAdManager.rewardedAd = null;
        RewardedAdManager.isLoading = false;
        UiHelpers.hideLoadingDialog();
        this.callback.invoke("on_rewarded_failed_to_load");
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "ad");
        Log.i("rewarded_ad_log", "Ad was loaded.");
        RewardedAdManager.rewardedAd = rewardedAd;
        RewardedAdManager.isLoading = false;
        UiHelpers.hideLoadingDialog();
        // A silent load reports nothing; instead it sets MainActivity.interstitialShown and resets
        // isSilentLoad, so the next load reports normally unless it is flagged silent again.
        if (!RewardedAdManager.isSilentLoad) {
            this.callback.invoke("on_rewarded_loaded");
        } else {
            MainActivity.interstitialShown = true;
            RewardedAdManager.isSilentLoad = false;
        }
    }
}
