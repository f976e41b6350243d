// Stand-in for the Yandex mobile ads SDK (not served): AppOpenAdLoader, which loads a plain app-open ad.
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import standin.ads.PlainAds;

public final class AppOpenAdLoader {
    private final Context context;
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
        this.context = context;
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper the listener set then: an ad while online, a network error while offline. */
    public void loadAd(AdRequestConfiguration configuration) {
        PlainAds.load(context, () -> {
            if (listener != null) {
                listener.onAdLoaded(new AppOpenAd());
            }
        }, () -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequestError.offline());
            }
        });
    }
}
