package app.nativeads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Two cached native-ad slots, each with its loaded flag. Screens drop a loaded slot as they leave
 * (select-feature Next, sensor-detected and home back) so the next screen loads a fresh ad.
 */
object NativeAdCache {
    @JvmField var firstAd: NativeAd? = null
    @JvmField var isFirstAdLoaded = false
    @JvmField var secondAd: NativeAd? = null
    @JvmField var isSecondAdLoaded = false
}
