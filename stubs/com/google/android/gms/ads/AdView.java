// Stand-in for the AdMob SDK (not served): AdView, a banner that loads a solid placeholder marked "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.PlainAds;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Events go to the listener set when they happen, so one set after loadAd still hears the result. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The impression follows once the loaded banner is in a window. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        AdSize size = adSize;
        PlainAds.load(getContext(), () -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            addView(PlainAds.placeholder(getContext(), size.width, size.height));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            PlainAds.whenAttached(this, () -> {
                if (!destroyed && adListener != null) {
                    adListener.onAdImpression();
                }
            });
        }, () -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.offline());
            }
        });
    }

    /** No event reaches the listener after this. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
