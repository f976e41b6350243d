/*
 * Builds the sensor-detected screen's binding or runs a leave-screen action, chosen by the case
 * index fixed at construction. For index 0, invoke inflates the layout and passes each required ID
 * with the root to a0.d_2.p. A null result throws a NullPointerException naming the resource;
 * otherwise the views become an AdCardBinding. Indices 1 and 2 go through perform to
 * SensorDetectedFragment.deactivateAlarm2. Any other index goes through perform to clear flagged
 * cached banners in BannerAdManager, then calls UiHelpers.navigateIfCurrent unless the
 * AlarmTriggered preference is true. Every non-zero index returns lg.x_2.a.
 */
package app.ui.actions2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.ads2.BannerAdManager
import app.databinding.AdCardBinding
import com.airbnb.lottie.LottieAnimationView
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView
import com.gardevex.antitheftalarm.ui.fragments.SensorDetectedFragment
import com.yandex.mobile.ads.banner.BannerAdView
import yg.a_2

class SensorDetectedBinder(
    val fragment: SensorDetectedFragment,
    val caseIndex: Int
) : a_2 {
    /**
     * Only index 0 is handled inline. Indices 1 and 2 and the else branch all delegate to perform,
     * which branches on caseIndex again. For example, caseIndex 7 takes the else branch here and
     * the else branch in perform.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                // Inflates the sensor-detected layout and binds its required views
                val inflater = fragment.layoutInflater
                // The null parent leaves the inflated tree unattached, so the caller must attach
                // the binding's root.
                val containerView: View = inflater.inflate(R.layout.fragment_sensor_detected, null, false)
                // The typed casts accept null, which the elvis turns into the descriptive
                // NullPointerException. A view of the wrong type under an ID throws
                // ClassCastException instead.
                val imageView = a0.d_2.p(R.id.alert_icon, containerView) as ImageView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.alert_icon)
                    )
                )
                val textView = a0.d_2.p(R.id.alert_sensor, containerView) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.alert_sensor)
                    )
                )
                val textView2 = a0.d_2.p(R.id.alert_text, containerView) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.alert_text)
                    )
                )
                val lottieAnimationView = a0.d_2.p(R.id.anim_deactivate, containerView) as LottieAnimationView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.anim_deactivate)
                    )
                )
                val linearLayout = a0.d_2.p(R.id.animationDeactivateSensorView, containerView) as LinearLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.animationDeactivateSensorView)
                    )
                )
                // The app bar ID is kept in a local because both the lookup and the error message
                // need it.
                val id = R.id.appbar
                val view = a0.d_2.p(id, containerView) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(id)
                    )
                )
                // The found app-bar view is handed to
                // com.google.android.material.datepicker.c_2.a, and its result fills the binding's
                // app-bar slot.
                val appbarBinding = com.google.android.material.datepicker.c_2.a(view)
                val appCompatButton = a0.d_2.p(R.id.btnDeActivateDetection, containerView) as AppCompatButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.btnDeActivateDetection)
                    )
                )
                val constraintLayout = a0.d_2.p(R.id.cl_main_layout, containerView) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.cl_main_layout)
                    )
                )
                val constraintLayout2 = a0.d_2.p(R.id.detection_sensor_layout, containerView) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.detection_sensor_layout)
                    )
                )
                // The inflated root must be a ConstraintLayout; it becomes the first argument of
                // the binding.
                val constraintLayout3 = containerView as ConstraintLayout
                val nativeAdView = a0.d_2.p(R.id.nativeAdContainer, containerView) as NativeAdView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.nativeAdContainer)
                    )
                )
                val relativeLayout = a0.d_2.p(R.id.nativeAdMainContainer, containerView) as RelativeLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.nativeAdMainContainer)
                    )
                )
                // This ID comes from com.google.ads.mediation.pangle.R, not from the app's R
                // class, and the same constant is used for both the lookup and the error message.
                val scrollView5 = a0.d_2.p(com.google.ads.mediation.pangle.R.id.scrollView, containerView) as ScrollView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(com.google.ads.mediation.pangle.R.id.scrollView)
                    )
                )
                val textView3 = a0.d_2.p(R.id.timer_text, containerView) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.timer_text)
                    )
                )
                val bannerAdView = a0.d_2.p(R.id.yandexAdContainerView, containerView) as BannerAdView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.yandexAdContainerView)
                    )
                )
                val textView4 = a0.d_2.p(R.id.yandexLoadingNativeAdTv, containerView) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.yandexLoadingNativeAdTv)
                    )
                )
                val constraintLayout5 = a0.d_2.p(R.id.yandexNativeAdContainer, containerView) as ConstraintLayout? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        containerView.getResources().getResourceName(R.id.yandexNativeAdContainer)
                    )
                )
                // The thirteen arguments are positional, so their order must match the
                // AdCardBinding constructor. The two detection layouts and the scroll view are
                // required but not passed.
                return AdCardBinding(constraintLayout3, imageView, textView, textView2, lottieAnimationView, appbarBinding, appCompatButton, nativeAdView, relativeLayout, textView3, bannerAdView, textView4, constraintLayout5)
            }
            1 -> {
                this.perform()
                return lg.x_2.a
            }
            2 -> {
                this.perform()
                return lg.x_2.a
            }
            else -> {
                this.perform()
                return lg.x_2.a
            }
        }
    }

    /**
     * perform is public, so it can be called directly. On an instance with caseIndex 0 it falls
     * into the else branch, clearing banners and possibly navigating.
     */
    fun perform() {
        val caseIndex = this.caseIndex
        when (caseIndex) {
            1 -> {
                SensorDetectedFragment.deactivateAlarm2(this.fragment)
            }
            2 -> {
                SensorDetectedFragment.deactivateAlarm2(this.fragment)
            }
            else -> {
                // Drops cached ads before leaving the screen
                if (BannerAdManager.nativeBannerDirty) {
                    BannerAdManager.nativeBanner = null
                    BannerAdManager.nativeBannerDirty = false
                }
                if (BannerAdManager.pendingBannerDirty) {
                    BannerAdManager.pendingBanner = null
                    BannerAdManager.pendingBannerDirty = false
                }
                // requireContext throws IllegalStateException when the fragment has no context,
                // and it does so after the banner cache has already been cleared.
                val context = this.fragment.requireContext()
                val pref = PrefsManager.getBooleanPref(
                    context,
                    "AlarmTriggered"
                )
                // Only return to the sensor screen when no alarm has been triggered
                if (!pref) {
                    // The fragment is passed with the sensor-detected destination ID and then the
                    // sensor destination ID.
                    UiHelpers.navigateIfCurrent(
                        this.fragment,
                        R.id.sensorDetectedFragment,
                        R.id.sensorFragment
                    )
                }
            }
        }
    }
}
