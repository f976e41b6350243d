// Stand-in for the AdMob SDK (not served): NativeAd, a plain native ad headed "Ad" with solid icon and image.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

import standin.ads.PlainAds;

public final class NativeAd {
    private final AdListener adListener;
    private final Image icon = new Image(new ColorDrawable(PlainAds.AD_COLOR));
    private final MediaContent mediaContent = new MediaContent(new ColorDrawable(PlainAds.AD_COLOR));
    private boolean impressionRecorded;

    /** adListener hears this ad's impression. */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "A plain ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    // A plain ad names no price, store, rating or advertiser.
    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    /** Once per ad, however often it is shown. */
    void recordImpression() {
        if (!impressionRecorded) {
            impressionRecorded = true;
            if (adListener != null) {
                adListener.onAdImpression();
            }
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
