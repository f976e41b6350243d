// Stand-in for the Yandex mobile ads SDK (not served): InterstitialAdLoader, which loads a plain interstitial.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import standin.ads.PlainAds;

public final class InterstitialAdLoader {
    private final Context context;
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper the listener set then: an ad while online, a network error while offline. */
    public void loadAd(AdRequestConfiguration configuration) {
        PlainAds.load(context, () -> {
            if (listener != null) {
                listener.onAdLoaded(new InterstitialAd());
            }
        }, () -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequestError.offline());
            }
        });
    }
}
