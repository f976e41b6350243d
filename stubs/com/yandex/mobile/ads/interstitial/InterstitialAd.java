// Stand-in for the Yandex mobile ads SDK (not served): InterstitialAd, shown as a plain "Ad" dialog.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import standin.ads.PlainAds;

public final class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd() {
    }

    /** Events go to the listener set when they happen, so one set right after show() hears them all. */
    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /** An ad is shown once; a second show, or one over an activity going away, fails. */
    public void show(Activity activity) {
        if (!shown) {
            shown = PlainAds.showDialog(activity, () -> {
                if (listener != null) {
                    listener.onAdShown();
                    listener.onAdImpression(new ImpressionData());
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            });
            if (shown) {
                return;
            }
        }
        String reason = shown ? "Ad has already been shown" : "Activity is finishing";
        PlainAds.post(() -> {
            if (listener != null) {
                listener.onAdFailedToShow(new AdError(reason));
            }
        });
    }
}
