package app.ui.actions2

import app.ads2.BannerAdManager
import app.alarm.UiHelpers
import app.databinding.SettingsBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment
import com.gardevex.antitheftalarm.utils.MyApplication
import kotlin.jvm.internal.Lambda

/**
 * A no-argument function whose result depends on type. Type 0 returns a SettingsBinding and every
 * other type returns Unit, so callers must know which type they built before casting the result.
 * The fragment reference is held for as long as this object lives.
 */
class SettingsFragmentLambda(val settingsFragment: SettingsFragment, val type: Int) : Lambda<Any>(0), Function0<Any> {

    // Type 0 inflates and binds the settings layout; any other type runs handleAction.
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // The layout is inflated with no parent; whoever receives the binding attaches its root.
                return SettingsBinding.inflate(settingsFragment.layoutInflater)
            }
            else -> {
                // Returning Unit keeps invoke's result non-null for every type other than 0.
                handleAction()
                return Unit
            }
        }
    }

    /**
     * Type 1 returns to home. Every other type goes to the premium screen, including 0 if this is
     * called directly rather than through invoke.
     */
    fun handleAction() {
        when (type) {
            1 -> {
                // Each cached banner is cleared together with its flag, so the flag and the field
                // never disagree. When a flag is already false, its field is left untouched.
                if (BannerAdManager.isBannerLoading) {
                    BannerAdManager.bannerView = null
                    BannerAdManager.isBannerLoading = false
                }
                if (BannerAdManager.isSecondBannerLoading) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerLoading = false
                }
                // The settings destination ID is passed along with the home target. The cached
                // banners above are cleared before this navigation runs.
                UiHelpers.navigateIfCurrent(
                    settingsFragment,
                    R.id.settingsFragment,
                    R.id.homeFragment
                )
            }

            else -> {
                if (BannerAdManager.isBannerLoading) {
                    BannerAdManager.bannerView = null
                    BannerAdManager.isBannerLoading = false
                }
                if (BannerAdManager.isSecondBannerLoading) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerLoading = false
                }

                // Before the premium screen opens, the application's ad callback and session
                // tracker are both set to null. Any code that reads either one afterwards must
                // handle null.
                MyApplication.getInstance().adCallback = null
                MyApplication.sessionTracker = null
                // The settings destination ID is passed both as the second and as the last
                // argument, with premium as the target.
                UiHelpers.navigateWithFragmentId(
                    settingsFragment,
                    R.id.settingsFragment,
                    R.id.premiumFragment,
                    R.id.settingsFragment
                )

            }

        }
    }
}
