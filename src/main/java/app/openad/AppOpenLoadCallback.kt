package app.openad

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Result of AppOpenAdManager.fetchAd: a loaded ad is kept with its load time (for the four-hour
 * expiry); either way the next fetchAd may load again.
 */
class AppOpenLoadCallback(private val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        AppOpenAdManager.appOpenAd = ad
        manager.loadTime = Date().time
        manager.isLoading = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoading = false
    }
}
