// Stand-in for the AdMob SDK (not served): RewardedAd, shown as a plain "Ad" dialog that grants its reward when closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.ads.PlainAds;

public final class RewardedAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private RewardedAd() {
    }

    /** Answers on the main looper: an ad while online, a network error while offline. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        PlainAds.load(context,
                () -> loadCallback.onAdLoaded(new RewardedAd()),
                () -> loadCallback.onAdFailedToLoad(LoadAdError.offline()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Closing the dialog is watching the ad to its end: the reward (one unit) comes before the dismissal. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            PlainAds.post(() -> failed(1, "The ad has already been shown."));
            return;
        }
        shown = PlainAds.showDialog(activity, this::showed, () -> {
            rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        if (!shown) {
            PlainAds.post(() -> failed(3, "The app must be in the foreground to show the ad."));
        }
    }

    private void showed() {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }

    private void failed(int code, String message) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(code, message, "com.google.android.gms.ads"));
        }
    }
}
