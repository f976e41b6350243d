/*
 * Either builds the settings screen's view binding or leaves the settings screen, depending on the
 * integer type fixed at construction. For type 0, invoke inflates fragment_settings and looks up
 * each required child by ID in a fixed order. It throws NullPointerException on the first child
 * missing, then packs the root and a subset of the found views into a SettingsBinding. Other types
 * go to handleAction. It first drops any banner ads still loading in BannerAdManager. Then it
 * navigates home for type 1, or clears the application's ad callback and session tracker and opens
 * the premium screen for all other types.
 */
package app.ui.actions2

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import app.ads2.BannerAdManager
import app.alarm.UiHelpers
import app.databinding.AppbarBinding
import app.databinding.SettingsBinding
import app.databinding.ViewFinder as ViewLookup
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment
import com.gardevex.antitheftalarm.utils.MyApplication
import kotlin.jvm.internal.Lambda

/**
 * type is read by invoke and again by handleAction. Because handleAction is public, a direct call
 * with type 0 takes its else branch, the premium path.
 */
class SettingsFragmentLambda(val settingsFragment: SettingsFragment, val type: Int) : Lambda<Any>(0), Function0<Any> {

    // Type 0 inflates and binds the settings layout; any other type runs handleAction.
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // The layout is inflated with no parent and is not attached. The returned
                // binding's root is this view, and placing it is left to the caller.
                val root = settingsFragment.layoutInflater.inflate(R.layout.fragment_settings, null, false)
                // Each lookup casts with as T?, so an absent view stays null for the check that
                // follows. A view of the wrong class under the ID throws ClassCastException before
                // that check. adContainerView is checked first and is the FrameLayout passed
                // second to SettingsBinding.
                val adContainerView = ViewLookup.findChildViewById(R.id.adContainerView, root) as FrameLayout?
                if (adContainerView == null) {
                    // The message reads "Missing required view with ID: " followed by the full
                    // resource name from getResourceName, for example
                    // <package>:id/adContainerView.
                    val missingId = root.resources.getResourceName(R.id.adContainerView)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val alarmToneImage = ViewLookup.findChildViewById(R.id.alarm_tone_image, root) as ImageView?
                if (alarmToneImage == null) {
                    val missingId = root.resources.getResourceName(R.id.alarm_tone_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // Checks run in source order and stop at the first failure. If alarm_tone_layout
                // and appbar are both absent, only alarm_tone_layout is reported.
                val alarmToneLayout = ViewLookup.findChildViewById(R.id.alarm_tone_layout, root) as ConstraintLayout?
                if (alarmToneLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.alarm_tone_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // Every *_text_layout ID in this method is cast to LinearLayout, while most row
                // containers such as alarm_tone_layout are ConstraintLayouts.
                val alarmToneTextLayout = ViewLookup.findChildViewById(R.id.alarm_tone_text_layout, root) as LinearLayout?
                if (alarmToneTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.alarm_tone_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // The app bar is looked up as a plain view with no cast. AppbarBinding.bind below
                // wraps it, and only that wrapper reaches SettingsBinding.
                val appbar = ViewLookup.findChildViewById(R.id.appbar, root)
                if (appbar == null) {
                    val missingId = root.resources.getResourceName(R.id.appbar)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val toolbarView = AppbarBinding.bind(appbar)
                // darkModeToggle and flashlightSwitch are cast to androidx SwitchCompat. A
                // platform Switch or any other class under these IDs throws ClassCastException.
                val darkModeToggle = ViewLookup.findChildViewById(R.id.btnDarkModeToggle, root) as SwitchCompat?
                if (darkModeToggle == null) {
                    val missingId = root.resources.getResourceName(R.id.btnDarkModeToggle)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val darkModeImage = ViewLookup.findChildViewById(R.id.dark_mode_image, root) as ImageView?
                if (darkModeImage == null) {
                    val missingId = root.resources.getResourceName(R.id.dark_mode_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val darkModeLayout = ViewLookup.findChildViewById(R.id.dark_mode_layout, root) as ConstraintLayout?
                if (darkModeLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.dark_mode_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val darkModeTextLayout = ViewLookup.findChildViewById(R.id.dark_mode_text_layout, root) as LinearLayout?
                if (darkModeTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.dark_mode_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // deActivate_selected_time and the later selected_time are separate TextViews.
                // This one goes to SettingsBinding sixth, right after darkModeToggle.
                val selectedTime = ViewLookup.findChildViewById(R.id.deActivate_selected_time, root) as TextView?
                if (selectedTime == null) {
                    val missingId = root.resources.getResourceName(R.id.deActivate_selected_time)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val deActivateTimeImage = ViewLookup.findChildViewById(R.id.deActivate_timer_image, root) as ImageView?
                if (deActivateTimeImage == null) {
                    val missingId = root.resources.getResourceName(R.id.deActivate_timer_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // deActivate_timer_layout is the ConstraintLayout handed to SettingsBinding right
                // after the deActivate time label.
                val deActivateTimeLayout = ViewLookup.findChildViewById(R.id.deActivate_timer_layout, root) as ConstraintLayout?
                if (deActivateTimeLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.deActivate_timer_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val deActivateTimerText = ViewLookup.findChildViewById(R.id.deActivate_timer_text_layout, root) as LinearLayout?
                if (deActivateTimerText == null) {
                    val missingId = root.resources.getResourceName(R.id.deActivate_timer_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // Every *_image ID here, plus flashLightIcon and imageView, is cast to ImageView.
                val feedbackImage = ViewLookup.findChildViewById(R.id.feedback_image, root) as ImageView?
                if (feedbackImage == null) {
                    val missingId = root.resources.getResourceName(R.id.feedback_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // feedback_layout is a LinearLayout, unlike the ConstraintLayout row containers
                // above, so its cast and its XML element class must agree.
                val feedbackLayout = ViewLookup.findChildViewById(R.id.feedback_layout, root) as LinearLayout?
                if (feedbackLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.feedback_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val feedbackTextLayout = ViewLookup.findChildViewById(R.id.feedback_text_layout, root) as LinearLayout?
                if (feedbackTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.feedback_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // The variable named imageView holds flashLightIcon, while imageView2 below holds
                // the view whose ID is imageView.
                val imageView = ViewLookup.findChildViewById(R.id.flashLightIcon, root) as ImageView?
                if (imageView == null) {
                    val missingId = root.resources.getResourceName(R.id.flashLightIcon)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // flashlight_layout is a ConstraintLayout, and flashlightLayout, next, is a
                // LinearLayout. The two IDs differ only by underscore and case.
                val flashlightLayout = ViewLookup.findChildViewById(R.id.flashlight_layout, root) as ConstraintLayout?
                if (flashlightLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.flashlight_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val flashLightLayout = ViewLookup.findChildViewById(R.id.flashlightLayout, root) as LinearLayout?
                if (flashLightLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.flashlightLayout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // flashlightSwitch goes into SettingsBinding ninth, right after feedbackLayout.
                val flashlightSwitch = ViewLookup.findChildViewById(R.id.flashlightSwitch, root) as SwitchCompat?
                if (flashlightSwitch == null) {
                    val missingId = root.resources.getResourceName(R.id.flashlightSwitch)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val imageView2 = ViewLookup.findChildViewById(R.id.imageView, root) as ImageView?
                if (imageView2 == null) {
                    val missingId = root.resources.getResourceName(R.id.imageView)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val intruderImage = ViewLookup.findChildViewById(R.id.intruder_image, root) as ImageView?
                if (intruderImage == null) {
                    val missingId = root.resources.getResourceName(R.id.intruder_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // intruderLayout and languageLayout, a few lines below, are passed to
                // SettingsBinding back to back, both as ConstraintLayout.
                val intruderLayout = ViewLookup.findChildViewById(R.id.intruder_layout, root) as ConstraintLayout?
                if (intruderLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.intruder_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val intruderTextLayout = ViewLookup.findChildViewById(R.id.intruder_text_layout, root) as LinearLayout?
                if (intruderTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.intruder_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val languageImage = ViewLookup.findChildViewById(R.id.language_image, root) as ImageView?
                if (languageImage == null) {
                    val missingId = root.resources.getResourceName(R.id.language_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val languageLayout = ViewLookup.findChildViewById(R.id.language_layout, root) as ConstraintLayout?
                if (languageLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.language_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val languageTextLayout = ViewLookup.findChildViewById(R.id.language_text_layout, root) as LinearLayout?
                if (languageTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.language_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val loadingBannerTv = ViewLookup.findChildViewById(R.id.loadingBannerTv, root) as TextView?
                if (loadingBannerTv == null) {
                    val missingId = root.resources.getResourceName(R.id.loadingBannerTv)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // This throws ClassCastException if the layout's root is not a ConstraintLayout.
                // Because it sits here, a missing view checked earlier is reported as a
                // NullPointerException first.
                val mainLayout = root as ConstraintLayout
                val nativeContainer3a = ViewLookup.findChildViewById(R.id.native_container_3a, root) as ConstraintLayout?
                if (nativeContainer3a == null) {
                    val missingId = root.resources.getResourceName(R.id.native_container_3a)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val othersLayout = ViewLookup.findChildViewById(R.id.others_layout, root) as ConstraintLayout?
                if (othersLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.others_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // others_txt is cast to TextView. Five TextView casts occur in this method:
                // deActivate_selected_time, loadingBannerTv, others_txt, selected_time and
                // selected_tone.
                val othersText = ViewLookup.findChildViewById(R.id.others_txt, root) as TextView?
                if (othersText == null) {
                    val missingId = root.resources.getResourceName(R.id.others_txt)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val pinCodeImage = ViewLookup.findChildViewById(R.id.pin_code_image, root) as ImageView?
                if (pinCodeImage == null) {
                    val missingId = root.resources.getResourceName(R.id.pin_code_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // pin_code_layout is a ConstraintLayout, while the privacy policy, rate-us and
                // share rows that follow are LinearLayouts.
                val pinCodeLayout = ViewLookup.findChildViewById(R.id.pin_code_layout, root) as ConstraintLayout?
                if (pinCodeLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.pin_code_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val pinCodeTextLayout = ViewLookup.findChildViewById(R.id.pin_code_text_layout, root) as LinearLayout?
                if (pinCodeTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.pin_code_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val privacyPolicyImage = ViewLookup.findChildViewById(R.id.privacy_policy_image, root) as ImageView?
                if (privacyPolicyImage == null) {
                    val missingId = root.resources.getResourceName(R.id.privacy_policy_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // privacy_policy_layout, rate_us_layout, share_layout and feedback_layout are the
                // four LinearLayout rows passed to SettingsBinding.
                val privacyPolicyLayout = ViewLookup.findChildViewById(R.id.privacy_policy_layout, root) as LinearLayout?
                if (privacyPolicyLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.privacy_policy_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val privacyPolicyTextLayout = ViewLookup.findChildViewById(R.id.privacy_policy_text_layout, root) as LinearLayout?
                if (privacyPolicyTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.privacy_policy_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val rateUsImage = ViewLookup.findChildViewById(R.id.rate_us_image, root) as ImageView?
                if (rateUsImage == null) {
                    val missingId = root.resources.getResourceName(R.id.rate_us_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val rateUsLayout = ViewLookup.findChildViewById(R.id.rate_us_layout, root) as LinearLayout?
                if (rateUsLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.rate_us_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val rateUsText = ViewLookup.findChildViewById(R.id.rate_us_text_layout, root) as LinearLayout?
                if (rateUsText == null) {
                    val missingId = root.resources.getResourceName(R.id.rate_us_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val recoveryEmailTextImage = ViewLookup.findChildViewById(R.id.recovery_email_image, root) as ImageView?
                if (recoveryEmailTextImage == null) {
                    val missingId = root.resources.getResourceName(R.id.recovery_email_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // The value passed as recoveryEmailTextLayout comes from recovery_email_layout, a
                // ConstraintLayout. The LinearLayout from recovery_email_text_layout is held in
                // recoveryEmailTxtLayout.
                val recoveryEmailTextLayout = ViewLookup.findChildViewById(R.id.recovery_email_layout, root) as ConstraintLayout?
                if (recoveryEmailTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.recovery_email_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val recoveryEmailTxtLayout = ViewLookup.findChildViewById(R.id.recovery_email_text_layout, root) as LinearLayout?
                if (recoveryEmailTxtLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.recovery_email_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // selected_time reaches SettingsBinding as selectedTime2, right after
                // recoveryEmailTextLayout. Swapping it with selectedTime would still compile,
                // since both are TextView.
                val selectedTime2 = ViewLookup.findChildViewById(R.id.selected_time, root) as TextView?
                if (selectedTime2 == null) {
                    val missingId = root.resources.getResourceName(R.id.selected_time)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val toneText = ViewLookup.findChildViewById(R.id.selected_tone, root) as TextView?
                if (toneText == null) {
                    val missingId = root.resources.getResourceName(R.id.selected_tone)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val shareImage = ViewLookup.findChildViewById(R.id.share_image, root) as ImageView?
                if (shareImage == null) {
                    val missingId = root.resources.getResourceName(R.id.share_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val shareLayout = ViewLookup.findChildViewById(R.id.share_layout, root) as LinearLayout?
                if (shareLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.share_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val shareText = ViewLookup.findChildViewById(R.id.share_text_layout, root) as LinearLayout?
                if (shareText == null) {
                    val missingId = root.resources.getResourceName(R.id.share_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val soundImage = ViewLookup.findChildViewById(R.id.sound_image, root) as ImageView?
                if (soundImage == null) {
                    val missingId = root.resources.getResourceName(R.id.sound_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val soundLayout = ViewLookup.findChildViewById(R.id.sound_layout, root) as ConstraintLayout?
                if (soundLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.sound_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // sound_seekbar must be a SeekBar or a subclass. It is the only SeekBar looked up
                // and is SettingsBinding's second-to-last argument.
                val soundSeekbar = ViewLookup.findChildViewById(R.id.sound_seekbar, root) as SeekBar?
                if (soundSeekbar == null) {
                    val missingId = root.resources.getResourceName(R.id.sound_seekbar)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val soundText = ViewLookup.findChildViewById(R.id.sound_text_layout, root) as LinearLayout?
                if (soundText == null) {
                    val missingId = root.resources.getResourceName(R.id.sound_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val timerImage = ViewLookup.findChildViewById(R.id.timer_image, root) as ImageView?
                if (timerImage == null) {
                    val missingId = root.resources.getResourceName(R.id.timer_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // timerLayout, a ConstraintLayout, becomes SettingsBinding's last argument.
                val timerLayout = ViewLookup.findChildViewById(R.id.timer_layout, root) as ConstraintLayout?
                if (timerLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.timer_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val timerTextLayout = ViewLookup.findChildViewById(R.id.timer_text_layout, root) as LinearLayout?
                if (timerTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.timer_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                // top_linear is the last check. Reaching the return guarantees every value handed
                // to SettingsBinding is non-null.
                val topLinear = ViewLookup.findChildViewById(R.id.top_linear, root) as LinearLayout?
                if (topLinear == null) {
                    val missingId = root.resources.getResourceName(R.id.top_linear)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                // Arguments are positional, and several share a class. Besides the root there are
                // seven ConstraintLayouts, four LinearLayouts, two TextViews and two
                // SwitchCompats. Reordering arguments of the same class compiles yet binds the
                // wrong views.
                return SettingsBinding(
                    mainLayout,
                    adContainerView,
                    alarmToneLayout,
                    toolbarView,
                    darkModeToggle,
                    selectedTime,
                    deActivateTimeLayout,
                    feedbackLayout,
                    flashlightSwitch,
                    intruderLayout,
                    languageLayout,
                    pinCodeLayout,
                    privacyPolicyLayout,
                    rateUsLayout,
                    recoveryEmailTextLayout,
                    selectedTime2,
                    shareLayout,
                    soundSeekbar,
                    timerLayout
                )
            }
            else -> {
                // Any type other than 0 lands here. Type 1 goes home, and types such as 2 or -1
                // open the premium screen; both return Unit.
                handleAction()
                return Unit
            }
        }
    }

    /**
     * Both branches run the same banner cleanup before navigating. Only the destination and the
     * application resets differ.
     */
    fun handleAction() {
        when (type) {
            // Type 1 is the only type that navigates to homeFragment.
            1 -> {
                // Only a banner still mid-load loses its view. With isBannerLoading true and
                // isSecondBannerLoading false, bannerView becomes null and secondBannerView is
                // kept.
                if (BannerAdManager.isBannerLoading) {
                    BannerAdManager.bannerView = null
                    // The flag is cleared together with its view, so after this block
                    // isBannerLoading is false whatever it was before.
                    BannerAdManager.isBannerLoading = false
                }
                // The second banner follows the same rule on its own flag, independent of the
                // first banner's state.
                if (BannerAdManager.isSecondBannerLoading) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerLoading = false
                }
                UiHelpers.navigateIfCurrent(
                    settingsFragment,
                    R.id.settingsFragment,
                    R.id.homeFragment
                )
            }

            else -> {
                // The banner cleanup runs before the application resets and the premium navigation
                // below.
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
                // sessionTracker is reached through the MyApplication class name, while adCallback
                // is set on the object that getInstance returns.
                MyApplication.sessionTracker = null
                // settingsFragment is passed twice, as the second and fourth arguments, around
                // premiumFragment. The IDs are positional, so their order matters.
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
