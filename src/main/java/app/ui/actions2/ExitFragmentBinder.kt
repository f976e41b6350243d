/*
 * Backs the exit screen with four actions chosen by kind. Kind 0 inflates the exit layout and
 * builds an AdScreenBinding by looking up each required child in a fixed order. If a child is
 * missing, it throws a NullPointerException that names the first missing id. Kinds 1 and 2 both
 * release the shared banner, interstitial and app-open ad references and ask to move from the exit
 * destination to home; only kind 1 also clears MyApplication.sessionTracker. Any other kind exits
 * toward charger detection. The kind 1 cleanup repeats the non-zero branch of ExitCallbackHandler
 * step for step.
 */
package app.ui.actions2

import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.alarm.UiHelpers
import app.ads2.BannerAdManager
import app.databinding.AdScreenBinding
import app.databinding.AppbarBinding
import app.telemetry.AdManager
import com.airbnb.lottie.LottieAnimationView
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.custom.CustomItemView
import com.gardevex.antitheftalarm.ui.fragments.ExitFragment
import com.gardevex.antitheftalarm.utils.MyApplication
import com.yandex.mobile.ads.banner.BannerAdView

class ExitFragmentBinder(
    private val fragment: ExitFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // No parent is passed, so the view comes back unattached and without parent layout
                // params; placing it in a container is left to whoever receives the binding.
                val view = fragment.layoutInflater.inflate(R.layout.fragment_exit, null, false)
                // Each required view is looked up in turn; the id of the first missing one is reported.
                var id = R.id.adContainerView
                // The nullable cast yields null when the id is absent, but a view with this id and
                // a different class throws ClassCastException instead of reaching the missing-view
                // message.
                val adContainerView = ViewBindings.findChildViewById<View>(view, R.id.adContainerView) as FrameLayout?
                if (adContainerView != null) {
                    id = R.id.animationView
                    // The animation view, and further down checkout and stayprotected, are only
                    // checked for presence; they are not passed to AdScreenBinding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.animationView) as LottieAnimationView?) != null) {
                        id = R.id.appbar
                        val appbarView = ViewBindings.findChildViewById<View>(view, R.id.appbar)
                        if (appbarView != null) {
                            // The appbar is an included layout, so its children are wrapped by a
                            // separate generated binding built from the found root.
                            val appbar = AppbarBinding.bind(appbarView)
                            id = R.id.bannerContainerRoot
                            val bannerContainerRoot =
                                ViewBindings.findChildViewById<View>(view, R.id.bannerContainerRoot) as ConstraintLayout?
                            if (bannerContainerRoot != null) {
                                // Example: if btnCheckOutMore is absent, id was set to
                                // R.id.btnCheckOutMore just before the lookup, every enclosing if
                                // falls through, and the exception names that resource.
                                id = R.id.btnCheckOutMore
                                val btnCheckOutMore = ViewBindings.findChildViewById<View>(view, R.id.btnCheckOutMore) as TextView?
                                if (btnCheckOutMore != null) {
                                    id = R.id.charger_detection_new
                                    val chargerDetection =
                                        ViewBindings.findChildViewById<View>(view, R.id.charger_detection_new) as CustomItemView?
                                    if (chargerDetection != null) {
                                        id = R.id.checkout
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.checkout) as TextView?) != null) {
                                            id = R.id.handsFree_detection
                                            val handsFreeDetection =
                                                ViewBindings.findChildViewById<View>(view, R.id.handsFree_detection) as CustomItemView?
                                            if (handsFreeDetection != null) {
                                                // Both loading text views are required, so a layout
                                                // without a loading placeholder fails here even if
                                                // the ads themselves are never shown.
                                                id = R.id.loadingBannerTv
                                                val loadingBannerTv =
                                                    ViewBindings.findChildViewById<View>(view, R.id.loadingBannerTv) as TextView?
                                                if (loadingBannerTv != null) {
                                                    id = R.id.mainAdLayout
                                                    val mainAdLayout =
                                                        ViewBindings.findChildViewById<View>(view, R.id.mainAdLayout) as RelativeLayout?
                                                    if (mainAdLayout != null) {
                                                        id = R.id.motion_detection_new
                                                        val motionDetection =
                                                            ViewBindings.findChildViewById<View>(view, R.id.motion_detection_new) as CustomItemView?
                                                        if (motionDetection != null) {
                                                            id = R.id.native_container_3a
                                                            val nativeContainer =
                                                                ViewBindings.findChildViewById<View>(view, R.id.native_container_3a) as ConstraintLayout?
                                                            if (nativeContainer != null) {
                                                                id = R.id.stayprotected
                                                                if ((ViewBindings.findChildViewById<View>(view, R.id.stayprotected) as TextView?) != null) {
                                                                    id = R.id.tv_tap_to_exit
                                                                    val tvTapToExit =
                                                                        ViewBindings.findChildViewById<View>(view, R.id.tv_tap_to_exit) as TextView?
                                                                    if (tvTapToExit != null) {
                                                                        // The Yandex banner view is typed as BannerAdView,
                                                                        // so the layout must declare that exact class or a
                                                                        // subclass for the cast to pass.
                                                                        id = R.id.yandexAdContainerView
                                                                        val yandexAdContainerView =
                                                                            ViewBindings.findChildViewById<View>(view, R.id.yandexAdContainerView) as BannerAdView?
                                                                        if (yandexAdContainerView != null) {
                                                                            id = R.id.yandexLoadingNativeAdTv
                                                                            val yandexLoadingNativeAdTv =
                                                                                ViewBindings.findChildViewById<View>(view, R.id.yandexLoadingNativeAdTv) as TextView?
                                                                            if (yandexLoadingNativeAdTv != null) {
                                                                                // Reached only when all sixteen lookups succeed. The
                                                                                // root and thirteen of the found children are passed
                                                                                // in constructor order, and casting the root to
                                                                                // ScrollView throws if the layout's top element is
                                                                                // another type.
                                                                                return AdScreenBinding(
                                                                                    view as ScrollView, adContainerView, appbar,
                                                                                    bannerContainerRoot, btnCheckOutMore, chargerDetection,
                                                                                    handsFreeDetection, loadingBannerTv, mainAdLayout,
                                                                                    motionDetection, nativeContainer, tvTapToExit,
                                                                                    yandexAdContainerView, yandexLoadingNativeAdTv
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName returns the package, type and entry name of the id, so the
                // message points at the layout entry rather than a raw number.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // As in the exit callback handler, a banner reference is dropped only while its shown
            // flag is set, and the flag is reset with it.
            1 -> {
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
                // Clearing the session tracker is the only step that separates kind 1 from kind 2.
                MyApplication.sessionTracker = null

                UiHelpers.navigateIfCurrent(
                    fragment, R.id.exitFragment,
                    R.id.homeFragment
                )
                // Unit is returned so this branch yields a value for invoke, whose result type is
                // Any?.
                Unit
            }

            // Same release as kind 1, except that MyApplication.sessionTracker is left as it was.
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
                // Every kind other than 0, 1 and 2, including negative ones, lands here.
                ExitFragment.exitAndNavigate(fragment, "ChargerDetection")
                Unit
            }

        }

    }
}
