/*
 * Builds the select-feature screen's view binding or leaves the screen, depending on the case
 * index fixed at construction. For index 0, invoke inflates a fresh, unattached view tree and
 * looks up each required child by ID. The first missing ID throws a NullPointerException naming
 * that resource. It then packs the app-bar sub-binding and selected views into a
 * FeatureSelectBinding. For any other index it calls UiHelpers.navigateIfCurrent with the
 * select-feature and home destination IDs and returns Unit. Nothing is cached between calls, so
 * every index-0 call inflates and checks a new tree.
 */
package app.ui.actions2

import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import app.alarm.UiHelpers
import app.databinding.FeatureSelectBinding
import app.databinding.ToolbarBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView
import com.gardevex.antitheftalarm.ui.fragments.SelectFeatureFragment
import com.yandex.mobile.ads.banner.BannerAdView

/**
 * Runs one of two actions picked by caseIndex. 0 inflates the select-feature screen and returns a
 * FeatureSelectBinding. Every other value navigates and returns Unit.
 */
class SelectFeatureBinder(
    val fragment: SelectFeatureFragment,
    val caseIndex: Int
) : () -> Any {
    /**
     * The declared result is Any, so callers must cast it themselves: a FeatureSelectBinding comes
     * back only for caseIndex 0, and Unit for every other value.
     */
    override fun invoke(): Any {
        // caseIndex is a val, so one instance always takes the same branch on every call.
        when (caseIndex) {
            // Views are checked in a fixed order: the app bar and its two children first, then the
            // root's other children. When several IDs are missing, the error names only the first
            // one met in this order.
            0 -> {
                // Inflates the select-feature layout and binds its required views
                val inflater = fragment.layoutInflater
                // Passing a null parent means no layout params are generated for the root from a
                // parent, and the tree is not attached anywhere. Whoever receives the binding must
                // attach its root.
                val containerView: View = inflater.inflate(R.layout.fragment_select_feature, null, false)
                // The app bar ID is held in a local because it is needed twice, once for the
                // lookup and once for the error message.
                val id = R.id.appbar
                // ViewBindings.findChildViewById searches the children of the given root and their
                // descendants, never the root itself, so the app bar must sit below the inflated
                // root.
                val view = ViewBindings.findChildViewById<View>(containerView, id) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(id)
                    )
                )
                // Views inside the app bar report their missing IDs through the app bar's resources
                val textView = ViewBindings.findChildViewById<View>(view, R.id.appbar_heading_start) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.appbar_heading_start)
                    )
                )
                // The `as AppCompatButton?` cast lets null through to the elvis throw, but a view
                // of another type under this ID raises ClassCastException instead of the
                // NullPointerException. The same holds for every typed lookup below.
                val appCompatButton = ViewBindings.findChildViewById<View>(view, R.id.appbar_menu_btn) as AppCompatButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.appbar_menu_btn)
                    )
                )
                // The app-bar view itself must be a ConstraintLayout; any other type fails here
                // with ClassCastException after its two children were already found.
                val constraintLayout = view as ConstraintLayout
                // The toolbar sub-binding is built from the app bar and the two views found inside
                // it, in that order, and is passed whole into the screen binding.
                val toolbar = ToolbarBinding(constraintLayout, textView, appCompatButton)
                // From here on, lookups start again from the inflated root rather than from the
                // app bar.
                val imageView = ViewBindings.findChildViewById<View>(containerView, R.id.battery_image) as ImageView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.battery_image)
                    )
                )
                val constraintLayout2 = ViewBindings.findChildViewById<View>(containerView, R.id.battery_layout) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.battery_layout)
                    )
                )
                val linearLayout = ViewBindings.findChildViewById<View>(containerView, R.id.battery_text_layout) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.battery_text_layout)
                    )
                )
                // The eight checkboxes are found in the order battery, charger, clap, hands-free,
                // motion, proximity, whistle, wifi. The binding receives them in that same order,
                // so reordering either list silently swaps which box is which.
                val appCompatCheckBox = ViewBindings.findChildViewById<View>(containerView, R.id.btnBatteryCheckBox) as AppCompatCheckBox? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.btnBatteryCheckBox)
                    )
                )
                val appCompatCheckBox2 = ViewBindings.findChildViewById<View>(containerView, R.id.btnChargerCheckBox) as AppCompatCheckBox? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.btnChargerCheckBox)
                    )
                )
                val appCompatCheckBox3 = ViewBindings.findChildViewById<View>(containerView, R.id.btnClapCheckBox) as AppCompatCheckBox? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.btnClapCheckBox)
                    )
                )
                val appCompatCheckBox4 = ViewBindings.findChildViewById<View>(containerView, R.id.btnHandsFreeCheckBox) as AppCompatCheckBox? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.btnHandsFreeCheckBox)
                    )
                )
                val appCompatCheckBox5 = ViewBindings.findChildViewById<View>(containerView, R.id.btnMotionCheckBox) as AppCompatCheckBox? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.btnMotionCheckBox)
                    )
                )
                val appCompatCheckBox6 = ViewBindings.findChildViewById<View>(containerView, R.id.btnProximityCheckBox) as AppCompatCheckBox? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.btnProximityCheckBox)
                    )
                )
                val appCompatCheckBox7 = ViewBindings.findChildViewById<View>(containerView, R.id.btnWhistleCheckBox) as AppCompatCheckBox? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.btnWhistleCheckBox)
                    )
                )
                val appCompatCheckBox8 = ViewBindings.findChildViewById<View>(containerView, R.id.btnWifiCheckBox) as AppCompatCheckBox? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.btnWifiCheckBox)
                    )
                )
                // Each feature row has an image, a row layout and a text layout. All three must
                // exist even though only the checkboxes reach the binding, so removing one from
                // the XML makes inflation here throw.
                val imageView2 = ViewBindings.findChildViewById<View>(containerView, R.id.charger_image) as ImageView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.charger_image)
                    )
                )
                val constraintLayout3 = ViewBindings.findChildViewById<View>(containerView, R.id.charger_layout) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.charger_layout)
                    )
                )
                val linearLayout2 = ViewBindings.findChildViewById<View>(containerView, R.id.charger_text_layout) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.charger_text_layout)
                    )
                )
                val imageView3 = ViewBindings.findChildViewById<View>(containerView, R.id.clap_image) as ImageView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.clap_image)
                    )
                )
                val constraintLayout4 = ViewBindings.findChildViewById<View>(containerView, R.id.clap_layout) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.clap_layout)
                    )
                )
                val linearLayout3 = ViewBindings.findChildViewById<View>(containerView, R.id.clap_text_layout) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.clap_text_layout)
                    )
                )
                val imageView4 = ViewBindings.findChildViewById<View>(containerView, R.id.handsFree_image) as ImageView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.handsFree_image)
                    )
                )
                val constraintLayout5 = ViewBindings.findChildViewById<View>(containerView, R.id.handsFree_layout) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.handsFree_layout)
                    )
                )
                val linearLayout4 = ViewBindings.findChildViewById<View>(containerView, R.id.handsFree_text_layout) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.handsFree_text_layout)
                    )
                )
                // The inflated root itself must be a ConstraintLayout, and it becomes the
                // binding's root. The cast sits mid-sequence, so a wrong root type is reported
                // only after all earlier lookups have passed.
                val constraintLayout6 = containerView as ConstraintLayout
                val imageView5 = ViewBindings.findChildViewById<View>(containerView, R.id.motion_image) as ImageView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.motion_image)
                    )
                )
                val constraintLayout7 = ViewBindings.findChildViewById<View>(containerView, R.id.motion_layout) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.motion_layout)
                    )
                )
                val linearLayout5 = ViewBindings.findChildViewById<View>(containerView, R.id.motion_text_layout) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.motion_text_layout)
                    )
                )
                // The custom NativeAdView must be the exact type, or a subclass, declared in the
                // layout under this ID for the cast to succeed.
                val nativeAdView = ViewBindings.findChildViewById<View>(containerView, R.id.nativeAdContainer) as NativeAdView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.nativeAdContainer)
                    )
                )
                // This container and the native ad view above are passed to the binding as a pair,
                // next to each other.
                val relativeLayout = ViewBindings.findChildViewById<View>(containerView, R.id.nativeAdMainContainer) as RelativeLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.nativeAdMainContainer)
                    )
                )
                val constraintLayout8 = ViewBindings.findChildViewById<View>(containerView, R.id.proximity_layout) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.proximity_layout)
                    )
                )
                val imageView6 = ViewBindings.findChildViewById<View>(containerView, R.id.proximity_layout_image) as ImageView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.proximity_layout_image)
                    )
                )
                val linearLayout6 = ViewBindings.findChildViewById<View>(containerView, R.id.proximity_layout_text_layout) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.proximity_layout_text_layout)
                    )
                )
                // The scroll view is required to exist, but only its presence is checked here.
                val scrollView = ViewBindings.findChildViewById<View>(containerView, R.id.scrollView) as ScrollView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.scrollView)
                    )
                )
                // The layout must still declare this generic text ID; renaming it in XML without
                // changing this line makes every index-0 call throw.
                val textView2 = ViewBindings.findChildViewById<View>(containerView, R.id.textView29) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.textView29)
                    )
                )
                val linearLayout7 = ViewBindings.findChildViewById<View>(containerView, R.id.top_linear) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.top_linear)
                    )
                )
                val imageView7 = ViewBindings.findChildViewById<View>(containerView, R.id.whistle_image) as ImageView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.whistle_image)
                    )
                )
                val constraintLayout9 = ViewBindings.findChildViewById<View>(containerView, R.id.whistle_layout) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.whistle_layout)
                    )
                )
                val linearLayout8 = ViewBindings.findChildViewById<View>(containerView, R.id.whistle_text_layout) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.whistle_text_layout)
                    )
                )
                val imageView8 = ViewBindings.findChildViewById<View>(containerView, R.id.wifi_image) as ImageView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.wifi_image)
                    )
                )
                val constraintLayout10 = ViewBindings.findChildViewById<View>(containerView, R.id.wifi_layout) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.wifi_layout)
                    )
                )
                val linearLayout9 = ViewBindings.findChildViewById<View>(containerView, R.id.wifi_text_layout) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.wifi_text_layout)
                    )
                )
                // The banner view must be the ad library's BannerAdView class; a plain view under
                // this ID fails the cast.
                val bannerAdView = ViewBindings.findChildViewById<View>(containerView, R.id.yandexAdContainerView) as BannerAdView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.yandexAdContainerView)
                    )
                )
                // The loading text and the native ad container below close out the binding's
                // argument list, after the banner view.
                val textView3 = ViewBindings.findChildViewById<View>(containerView, R.id.yandexLoadingNativeAdTv) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.yandexLoadingNativeAdTv)
                    )
                )
                val constraintLayout11 = ViewBindings.findChildViewById<View>(containerView, R.id.yandexNativeAdContainer) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.yandexNativeAdContainer)
                    )
                )
                // Arguments are positional and must match the FeatureSelectBinding constructor.
                // The order is root, toolbar, the eight checkboxes, native ad view, its container,
                // banner, loading text, native ad container: fifteen values in all.
                return FeatureSelectBinding(
                    constraintLayout6,
                    toolbar,
                    appCompatCheckBox,
                    appCompatCheckBox2,
                    appCompatCheckBox3,
                    appCompatCheckBox4,
                    appCompatCheckBox5,
                    appCompatCheckBox6,
                    appCompatCheckBox7,
                    appCompatCheckBox8,
                    nativeAdView,
                    relativeLayout,
                    bannerAdView,
                    textView3,
                    constraintLayout11
                )
            }
            else -> {
                // Every caseIndex other than 0 reaches this call, negatives included; for example,
                // 1 and -3 both do. The fragment is passed together with the select-feature
                // destination ID and then the home destination ID.
                UiHelpers.navigateIfCurrent(
                    this.fragment,
                    R.id.selectFeatureFragment,
                    R.id.homeFragment
                )
                // The same Unit object is returned for every non-zero caseIndex.
                return Unit
            }
        }
    }
}
