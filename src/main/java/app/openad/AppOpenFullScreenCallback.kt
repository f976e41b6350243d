package app.openad

import app.interstitial.InterstitialManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Calendar

/**
 * Events of a shown app-open ad: while it is on screen isShowingAd blocks interstitials; once it
 * closes (or fails to show) the ad is used up, its time starts the interstitial gap and the next
 * one is loaded.
 */
class AppOpenFullScreenCallback(private val manager: AppOpenAdManager) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        AppOpenAdManager.isShowingAd = true
    }

    override fun onAdDismissedFullScreenContent() {
        closed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        closed()
    }

    private fun closed() {
        AppOpenAdManager.appOpenAd = null
        AppOpenAdManager.isShowingAd = false
        InterstitialManager.lastAppOpenTime = Calendar.getInstance().timeInMillis
        manager.fetchAd()
    }
}
