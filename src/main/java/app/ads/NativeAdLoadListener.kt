package app.ads

import android.view.View
import app.nativead.NativeAdHelper
import app.nativead.NativeAdParams
import app.util2.CommonUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Result of NativeAdHelper.showLoadingAndLoad's request: the caller's listener hears (true, ad)
 * once it has loaded, (false, null) if it failed, and a failed slot is hidden.
 */
class NativeAdLoadListener(
    private val listener: (Boolean, NativeAd?) -> Any?,
    private val params: NativeAdParams,
) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        CommonUtils.logNativeAd("Native Ad loaded")
        NativeAdHelper.loading = false
        NativeAdHelper.loadFailed = true
        listener(true, NativeAdHelper.cachedAd)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        CommonUtils.logNativeAd("Failed to load due to : ErrorCode = ${loadAdError.code} && ErrorMessage = ${loadAdError.message}")
        NativeAdHelper.loading = false
        NativeAdHelper.loadFailed = false
        params.layout.visibility = View.GONE
        listener(false, null)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        CommonUtils.logNativeAd("Native ad Impression")
        // A shown ad is used up: the next slot loads a new one.
        NativeAdHelper.cachedAd = null
        NativeAdHelper.loading = false
        NativeAdHelper.loadFailed = false
    }
}
