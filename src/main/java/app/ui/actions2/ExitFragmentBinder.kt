package app.ui.actions2

import app.alarm.UiHelpers
import app.ads2.BannerAdManager
import app.databinding.AdScreenBinding
import app.telemetry.AdManager
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.ExitFragment
import com.gardevex.antitheftalarm.utils.MyApplication

/**
 * Runs one of several actions picked by kind. Kind 0 inflates and binds the exit screen, kinds 1
 * and 2 drop cached ads and go home, and any other kind exits with the "ChargerDetection" key.
 */
class ExitFragmentBinder(
    private val fragment: ExitFragment,
    private val kind: Int
) : () -> Any? {

    /**
     * Kind 0 returns an AdScreenBinding and every other kind returns Unit. Kind 0 throws
     * NullPointerException when a required view is absent from the layout.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // The layout is inflated with no parent and not attached, so the caller must attach the
            // returned root itself. A missing required view throws NullPointerException.
            0 -> AdScreenBinding.inflate(fragment.layoutInflater)

            // Kind 1 clears banner state, both ad references and MyApplication.sessionTracker,
            // then navigates from exitFragment to homeFragment.
            1 -> {
                // Each banner reference is cleared together with its flag, so the flag is never
                // left true after its banner is dropped.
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

                UiHelpers.navigateIfCurrent(
                    fragment, R.id.exitFragment,
                    R.id.homeFragment
                )
                Unit
            }

            // Kind 2 does the same cleanup as kind 1 but leaves MyApplication.sessionTracker as it
            // is.
            2 -> {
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

                UiHelpers.navigateIfCurrent(
                    fragment, R.id.exitFragment,
                    R.id.homeFragment
                )
                Unit
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here, not only 3.
                ExitFragment.exitAndNavigate(fragment, "ChargerDetection")
                Unit
            }

        }

    }
}
