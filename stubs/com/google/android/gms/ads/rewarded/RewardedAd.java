// Stand-in for the AdMob SDK (not served): RewardedAd, shown as a plain "Ad" dialog that grants its reward when closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.ads.FullScreenAd;
import standin.ads.PlainAds;

public final class RewardedAd extends FullScreenAd {

    private RewardedAd() {
    }

    /** Answers on the main looper: an ad while online, a network error while offline. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        PlainAds.load(context,
                () -> loadCallback.onAdLoaded(new RewardedAd()),
                () -> loadCallback.onAdFailedToLoad(LoadAdError.offline()));
    }

    /** Closing the dialog is watching the ad to its end: the reward (one unit) comes before the dismissal. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        showOnce(activity, () -> rewardListener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
