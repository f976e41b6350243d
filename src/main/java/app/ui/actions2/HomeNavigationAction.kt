/*
 * Runs when a home screen control is tapped: variant 0 leads to settings, and any other variant
 * leads to the premium screen. Both paths drop the banner references held in BannerAdManager and
 * clear the application's ad callback and session tracker before they navigate. The analytics
 * event is logged after navigation for settings and before any cleanup for premium.
 */
package app.ui.actions2

import app.ads2.BannerAdManager
import androidx.fragment.app.FragmentActivity
import app.ads.BannerState
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import com.gardevex.antitheftalarm.utils.MyApplication
import app.alarm.UiHelpers

class HomeNavigationAction(val fragment: HomeFragment, val activity: FragmentActivity, val variant: Int) : Function0<Unit> {


    override fun invoke() {
        when (variant) {
            0 -> {
                // Only the settings path tears down the BannerState view, and only while it is
                // loading and not yet loaded. The view is destroyed before its reference is
                // dropped, and the in-progress flag is reset.
                if (!BannerState.adLoaded && BannerState.adLoading) {
                    BannerState.adView?.destroy()
                    BannerState.adView = null
                    BannerState.adLoadInProgress = false
                }
                // Each banner reference is cleared only while its loading flag is set, and the
                // flag is reset along with it. A banner that has already finished loading keeps
                // its view.
                if (BannerAdManager.isBannerLoading) {
                    BannerAdManager.bannerView = null
                    BannerAdManager.isBannerLoading = false
                }
                if (BannerAdManager.isSecondBannerLoading) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerLoading = false
                }
                MyApplication.getInstance().adCallback = null
                MyApplication.sessionTracker = null
                UiHelpers.navigateIfCurrent(fragment, R.id.homeFragment, R.id.settingsFragment)
                fragment.analyticsHelper.logEvent(activity, "settings_clicked")
            }
            else -> {
                fragment.analyticsHelper.logEvent(activity, "home_premium_icon_clicked")
                if (BannerAdManager.isBannerLoading) {
                    BannerAdManager.bannerView = null
                    BannerAdManager.isBannerLoading = false
                }
                if (BannerAdManager.isSecondBannerLoading) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerLoading = false
                }
                MyApplication.getInstance().adCallback = null
                MyApplication.sessionTracker = null
                // Navigates from homeFragment to premiumFragment and passes homeFragment a second
                // time as the last id.
                UiHelpers.navigateWithFragmentId(
                    fragment,
                    R.id.homeFragment,
                    R.id.premiumFragment,
                    R.id.homeFragment
                )
            }
        }
    }
}
