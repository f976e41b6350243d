// Stand-in for the AdMob SDK (not served): InterstitialAd, a full-screen ad shown as a plain "Ad" dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.ads.FullScreenAd;
import standin.ads.PlainAds;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    /** Answers on the main looper: an ad while online, a network error while offline. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        PlainAds.load(context,
                () -> loadCallback.onAdLoaded(new InterstitialAd()),
                () -> loadCallback.onAdFailedToLoad(LoadAdError.offline()));
    }

    /** The callback set when each event happens hears it, so one set right after show() hears them all. */
    public void show(Activity activity) {
        showOnce(activity, () -> { });
    }
}
