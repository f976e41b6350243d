// Stand-in for the AdMob SDK (not served): InterstitialAd, a full-screen ad shown as a plain "Ad" dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import standin.ads.PlainAds;

public final class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    /** Answers on the main looper: an ad while online, a network error while offline. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        PlainAds.load(context,
                () -> loadCallback.onAdLoaded(new InterstitialAd()),
                () -> loadCallback.onAdFailedToLoad(LoadAdError.offline()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The callback set when each event happens hears it, so one set right after show() hears them all. */
    public void show(Activity activity) {
        if (shown) {
            PlainAds.post(() -> failed(1, "The ad has already been shown."));
            return;
        }
        shown = PlainAds.showDialog(activity, this::showed, this::dismissed);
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

    private void dismissed() {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    private void failed(int code, String message) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(code, message, "com.google.android.gms.ads"));
        }
    }
}
