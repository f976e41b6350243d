/*
 * Handles callbacks from the exit screen. Kind 0 receives a banner-ad error message, logs it, and
 * hides the ad views only for two exact failure texts. Any other kind releases the shared banner,
 * interstitial and app-open ad references and the session tracker, then asks to move from the exit
 * destination to home.
 */
package app.ui.actions2

import app.ads2.BannerAdManager
import app.alarm.UiHelpers
import app.telemetry.AdManager
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.ExitFragment
import com.gardevex.antitheftalarm.utils.MyApplication
import app.util2.CommonUtils

class ExitCallbackHandler(private val fragment: ExitFragment, private val kind: Int) :
    (Any) -> Unit {

    override fun invoke(error: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is handed anything but a String.
                error as String
                CommonUtils.logWithClassTag(
                    fragment,
                    "yandex_exit_banner_ad_log message is $error"
                )
                // Only these two exact messages hide the views. Any other error text is logged and
                // the ads stay visible.
                if ((error.equals("inner banner network error") || error.equals("inner banner failed to load"))) {
                    fragment.hideAdViews()
                }

            }

            else -> {
                // A banner reference is dropped only while its shown flag is set. A banner that is
                // held but not marked shown keeps its reference.
                if (BannerAdManager.isBannerShown) {
                    BannerAdManager.bannerView = null
                    BannerAdManager.isBannerShown = false
                }

                if (BannerAdManager.isSecondBannerShown) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerShown = false
                }

                AdManager.getInstance().interstitialAd = null
                AdManager.getInstance().appOpenAd = null
                MyApplication.sessionTracker = null

                // Navigation is requested only after all shared ad state above has been cleared.
                UiHelpers.navigateIfCurrent(
                    fragment, R.id.exitFragment,
                    R.id.homeFragment
                )

            }
        }
    }
}
