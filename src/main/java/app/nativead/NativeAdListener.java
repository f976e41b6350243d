package app.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The screen waiting for the AdMob native ad (MyApplication.nativeListener): BannerAdListener tells
 * it when the ad loads, fails or makes its impression.
 */
public interface NativeAdListener {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onNativeAdFailedToLoad();

    void onNativeAdImpression();
}
