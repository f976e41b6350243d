// Stand-in for the Yandex mobile ads SDK (not served): BannerAdView, a banner that loads a solid placeholder marked "Ad".
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import standin.ads.PlainAds;

public final class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    /** Events go to the listener set when they happen, so one set after loadAd still hears the result. */
    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /** Without an ad unit or size the request is invalid; the impression follows once the banner is in a window. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            String missing = adUnitId == null ? "ad unit id" : "ad size";
            PlainAds.post(() -> {
                if (listener != null) {
                    listener.onAdFailedToLoad(new AdRequestError(2, "Invalid request: no " + missing));
                }
            });
            return;
        }
        BannerAdSize size = adSize;
        PlainAds.load(getContext(), () -> {
            removeAllViews();
            addView(PlainAds.placeholder(getContext(), size.width, size.height));
            if (listener != null) {
                listener.onAdLoaded();
            }
            PlainAds.whenAttached(this, () -> {
                if (listener != null) {
                    listener.onImpression(new ImpressionData());
                }
            });
        }, () -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequestError.offline());
            }
        });
    }
}
