/*
 * Routes back-press, ad-event and remote-config callbacks through one function object, with the
 * integer kind choosing the branch. invoke sends kinds 5, 6, 7, 8, 10, 13 and 14 to onBackPressed
 * and kinds 9, 11 and 12 to onAdEvent. It handles kind 15 inline and does nothing for any other
 * kind. The ad-event branches and the back-press branches for kinds 10 and 13 share the loading
 * flags in BannerAdManager. An ad event can set isBannerLoading, and leaving the recovery-email or
 * settings screen clears the banner view and resets that flag.
 */
package app.ui.callbacks

import android.util.Log
import androidx.activity.OnBackPressedCallback
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment
import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment
import com.gardevex.antitheftalarm.ui.fragments.CreatePinFragment
import com.gardevex.antitheftalarm.ui.fragments.ForgotPinFragment
import com.gardevex.antitheftalarm.ui.fragments.RecoveryEmailSettingFragment
import com.gardevex.antitheftalarm.ui.fragments.SelectFeatureFragment
import com.gardevex.antitheftalarm.ui.fragments.SensorDetectedFragment
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import com.gardevex.antitheftalarm.utils.MyApplication
import app.ads2.BannerAdManager
import app.alarm.collapsibleStateCount
import app.alarm.defaultColorHex
import app.alarm.getNavController
import app.alarm.UiHelpers.interstitialAndAppOpenCapping
import app.alarm.UiHelpers.interstitialCapping
import app.alarm.UiHelpers.isAppOpenAdEnabled
import app.alarm.isBannerAdEnabled
import app.alarm.isCollapsibleBannerEnabled
import app.alarm.isLanguageNativeAdEnabled
import app.alarm.isNoInternetDialogShown
import app.alarm.isOnboardingLanguageAdEnabled
import app.alarm.isProximitySensorNativeAdEnabled
import app.alarm.isSecondOnboardingShown
import app.alarm.isSelectFeatureNativeAdEnabled
import app.alarm.isStartScreenEnabled
import app.alarm.makeGone
import app.alarm.nativeHomeAdDesign
import app.alarm.navigateIfCurrent
import app.alarm.showPremiumScreen
import app.databinding.SettingsBinding2
import kotlin.jvm.internal.Lambda

/**
 * One class serves many callbacks: kind picks the behavior, and target is cast to whatever type
 * that kind expects. A target of the wrong type throws ClassCastException. Every kind returns Unit.
 */
class ActionHandler(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Only kinds 5, 6, 7, 8, 10 and 13 have their own branch. Every other kind, including 14,
     * falls to the else branch, which casts target to that branch's fragment type, so a mismatched
     * target throws there.
     */
    fun onBackPressed(callback: OnBackPressedCallback) {
        when (kind) {
            5 -> AddRecoveryEmailFragment.setupEmailDialog(target as AddRecoveryEmailFragment)
            6 -> {
                val fragment = target as AuthenticationFragment
                // Any authenticationPurpose other than the three listed strings makes the back
                // press do nothing. For "openApp", finishAffinity closes this activity and those
                // below it in its task, and the safe call skips it when the fragment has no
                // activity.
                when (fragment.authenticationPurpose) {
                    "updatePin" ->
                        fragment.navigateIfCurrent(R.id.authenticationFragment, R.id.settingsFragment)
                    "changeEmail" ->
                        fragment.navigateIfCurrent(R.id.authenticationFragment, R.id.settingsFragment)
                    "openApp" ->
                        fragment.activity?.finishAffinity()
                }
            }
            7 -> {
                val fragment = target as CreatePinFragment
                // updatePin is checked first, so a fragment with both flags set goes back to
                // settings. Only fromOnboarding without updatePin leads home, and the fallback
                // also returns to settings.
                if (fragment.updatePin) {
                    fragment.navigateIfCurrent(R.id.createPinFragment, R.id.settingsFragment)
                } else if (fragment.fromOnboarding) {
                    fragment.navigateIfCurrent(R.id.createPinFragment, R.id.homeFragment)
                } else {
                    fragment.navigateIfCurrent(R.id.createPinFragment, R.id.settingsFragment)
                }
            }
            8 -> {
                val fragment = target as ForgotPinFragment
                fragment.restoreStatusBar = false
                val destination = fragment.getNavController().currentDestination
                // The pop happens only while the forgot-PIN screen is still the current
                // destination. A second back press after navigation has already moved on therefore
                // pops nothing extra.
                if (destination != null && destination.id == R.id.forgotPinFragment) {
                    fragment.getNavController().popBackStack()
                }
            }
            10 -> {
                // A banner load still in progress is dropped by nulling its view and clearing the
                // flag. The shared state then no longer reports a pending load once this screen is
                // left. The second banner slot is reset the same way.
                if (BannerAdManager.isBannerLoading) {
                    BannerAdManager.bannerView = null
                    BannerAdManager.isBannerLoading = false
                }
                if (BannerAdManager.isSecondBannerLoading) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerLoading = false
                }
                (target as RecoveryEmailSettingFragment).navigateIfCurrent(
                    R.id.recoveryEmailSettingFragment,
                    R.id.settingsFragment
                )
            }
            13 -> {
                val fragment = target as SettingsFragment
                // This is the same banner reset as kind 10, done before navigating from settings
                // to home.
                if (BannerAdManager.isBannerLoading) {
                    BannerAdManager.bannerView = null
                    BannerAdManager.isBannerLoading = false
                }
                if (BannerAdManager.isSecondBannerLoading) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerLoading = false
                }
                fragment.navigateIfCurrent(R.id.settingsFragment, R.id.homeFragment)
            }
            else -> {
                TalviTecListFragment.onBackPressed(target as TalviTecListFragment)
            }
        }
    }

    /**
     * Names must match exactly. Kinds 9, 11 and 12 ignore any other string.
     */
    fun onAdEvent(variableName: String) {
        // Kinds without a branch here ignore every event. Within a branch the two string checks
        // are independent. The "loaded" event sets the shared isBannerLoading flag that the
        // back-press branches for kinds 10 and 13 later clear.
        when (kind) {
            9 -> {
                if (variableName == "inner native loaded") {
                    BannerAdManager.isBannerLoading = true
                }
                // A network error hides the ad area so no empty slot stays on screen. For kind 9
                // that is the footer of the bound settings layout; kinds 11 and 12 hide the native
                // ad container in their fragment's binding instead.
                if (variableName == "inner native network error") {
                    (target as SettingsBinding2).footerLayout.makeGone()
                }
            }
            11 -> {
                if (variableName == "inner native loaded") {
                    BannerAdManager.isBannerLoading = true
                }
                if (variableName == "inner native network error") {
                    (target as SelectFeatureFragment).getBinding().yandexNativeAdContainer.makeGone()
                }
            }
            12 -> {
                if (variableName == "inner native loaded") {
                    BannerAdManager.isBannerLoading = true
                }
                if (variableName == "inner native network error") {
                    (target as SensorDetectedFragment).binding.yandexNativeAdContainer.makeGone()
                }
            }
        }
    }

    /**
     * p1 must fit the kind: an OnBackPressedCallback for back-press kinds and a String for
     * ad-event kinds, otherwise the cast throws before any branch runs. Kind 15 ignores p1
     * entirely.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            5, 6, 7, 8, 10, 13, 14 -> onBackPressed(p1 as OnBackPressedCallback)
            9, 11, 12 -> onAdEvent(p1 as String)
            15 -> {
                // Kind 15 expects target to be the application object. It copies remote config
                // values into app-wide settings, and many of them are read a second time only to
                // build a log message.
                val myApp = target as MyApplication
                val remoteConfig = myApp.remoteConfigManager
                showPremiumScreen = remoteConfig.getBoolean("showPremiumScreen")
                isNoInternetDialogShown = remoteConfig.getBoolean("do_show_no_internet_dialog")
                Log.d("onBoardingRemoteConfig", "showPremiumScreen = " + remoteConfig.getBoolean("showPremiumScreen"))
                isSecondOnboardingShown = remoteConfig.getBoolean("show_second_onboarding_every_session")
                Log.d(
                    "onBoardingRemoteConfig",
                    "remoteConfig: onBoarding Screen remote value is " +
                        remoteConfig.getBoolean("show_second_onboarding_every_session")
                )
                // getLong returns a Long, and toInt keeps only its low 32 bits. A remote value
                // beyond the Int range therefore wraps around instead of being clamped.
                interstitialCapping = remoteConfig.getLong("interstitial_capping").toInt()
                if (interstitialCapping < 30) {
                    interstitialCapping = 25
                }
                // The home native ad design is stored as a plain number, so callers reading
                // nativeHomeAdDesign must map it to a layout themselves.
                nativeHomeAdDesign = remoteConfig.getLong("native_home_ad_design").toInt()
                Log.d(
                    "native_home_ad_design",
                    "remoteConfig: " + remoteConfig.getLong("native_home_ad_design").toInt()
                )
                remoteConfig.getLong("native_ad_design")
                remoteConfig.getLong("native_start_screen_design")
                // Each boolean flag here is overwritten on every run of kind 15, so the latest
                // fetched config always replaces the earlier value.
                isStartScreenEnabled = remoteConfig.getBoolean("is_start_screen_on_or_off")
                val ctaRoundPercent = remoteConfig.getDouble("cta_round_percent")
                Log.d("ctaTAG", "remoteConfig: CTA_ROUND_PERCENT $ctaRoundPercent")
                defaultColorHex = remoteConfig.getString("cta_color_code")
                Log.d("ctaTAG", "remoteConfig: CTA_COLOR_CODE $defaultColorHex")
                isBannerAdEnabled = remoteConfig.getBoolean("toggle_banner_ad")
                Log.d("toggle_banner_ad", remoteConfig.getBoolean("toggle_banner_ad").toString())
                isCollapsibleBannerEnabled = remoteConfig.getBoolean("toggle_collapsible_banner")
                Log.d(
                    "toggle_collapsible_banner",
                    remoteConfig.getBoolean("toggle_collapsible_banner").toString()
                )
                // This value is narrowed from Long to Int in the same way as the interstitial
                // capping, with the same wrap-around for out-of-range values.
                collapsibleStateCount = remoteConfig.getLong("collapsible_state_count").toInt()
                Log.d(
                    "collapsible_state_count",
                    remoteConfig.getLong("collapsible_state_count").toInt().toString()
                )
                remoteConfig.getBoolean("toggle_home_native_ad")
                Log.d("toggle_home_native_ad", remoteConfig.getBoolean("toggle_home_native_ad").toString())
                isLanguageNativeAdEnabled = remoteConfig.getBoolean("toggle_language_native_ad")
                Log.d(
                    "toggle_language_native_ad",
                    remoteConfig.getBoolean("toggle_language_native_ad").toString()
                )
                // The onboarding-language toggle is separate from the language-screen toggle
                // above, so the two screens can have their ads switched independently.
                isOnboardingLanguageAdEnabled = remoteConfig.getBoolean("toggle_onboarding_language_ad")
                Log.d(
                    "toggle_onboarding_language_ad",
                    remoteConfig.getBoolean("toggle_onboarding_language_ad").toString()
                )
                isSelectFeatureNativeAdEnabled = remoteConfig.getBoolean("toggle_select_feature_native_ad")
                Log.d(
                    "toggle_select_feature_native_ad",
                    remoteConfig.getBoolean("toggle_select_feature_native_ad").toString()
                )
                // The proximity toggle is logged under the shared sensor tag with a "proximity:"
                // prefix. The other sensor toggles use the same tag, and the prefix tells their
                // log lines apart.
                isProximitySensorNativeAdEnabled = remoteConfig.getBoolean("toggle_proximity_sensor_native_ad")
                Log.d(
                    "toggle_sensor_native_ad",
                    "proximity: " + remoteConfig.getBoolean("toggle_proximity_sensor_native_ad")
                )
                remoteConfig.getBoolean("toggle_motion_sensor_native_ad")
                Log.d(
                    "toggle_sensor_native_ad",
                    "motion: " + remoteConfig.getBoolean("toggle_motion_sensor_native_ad")
                )
                remoteConfig.getBoolean("toggle_handsfree_sensor_native_ad")
                Log.d(
                    "toggle_sensor_native_ad",
                    "handsfree: " + remoteConfig.getBoolean("toggle_handsfree_sensor_native_ad")
                )
                remoteConfig.getBoolean("toggle_battery_full_sensor_native_ad")
                Log.d(
                    "toggle_sensor_native_ad",
                    "battery_full: " + remoteConfig.getBoolean("toggle_battery_full_sensor_native_ad")
                )
                remoteConfig.getBoolean("toggle_wifi_sensor_native_ad")
                Log.d(
                    "toggle_sensor_native_ad",
                    "wifi: " + remoteConfig.getBoolean("toggle_wifi_sensor_native_ad")
                )
                remoteConfig.getBoolean("toggle_charger_sensor_native_ad")
                Log.d(
                    "toggle_sensor_native_ad",
                    "charger: " + remoteConfig.getBoolean("toggle_charger_sensor_native_ad")
                )
                remoteConfig.getBoolean("toggle_clap_sensor_native_ad")
                Log.d(
                    "toggle_sensor_native_ad",
                    "clap: " + remoteConfig.getBoolean("toggle_clap_sensor_native_ad")
                )
                remoteConfig.getBoolean("toggle_whistle_sensor_native_ad")
                Log.d(
                    "toggle_sensor_native_ad",
                    "whistle: " + remoteConfig.getBoolean("toggle_whistle_sensor_native_ad")
                )
                // The app-open ad toggle is stored independently of the capping value below.
                // Turning it off leaves interstitialAndAppOpenCapping unchanged.
                isAppOpenAdEnabled = remoteConfig.getBoolean("toggle_app_open_ad")
                Log.d("toggle_app_open_ad", remoteConfig.getBoolean("toggle_app_open_ad").toString())
                // This key is separate from interstitial_capping above, so the two cappings are
                // distinct settings. It gets no lower bound here.
                interstitialAndAppOpenCapping = remoteConfig.getLong("interstitial_and_app_open_ad_capping").toInt()
                Log.d(
                    "interstitial_and_app_open_ad_capping",
                    remoteConfig.getLong("interstitial_and_app_open_ad_capping").toInt().toString()
                )
            }
        }
        // Unit is returned for every kind, including kinds with no branch. Callers therefore get
        // no signal of which path ran.
        return Unit
    }
}
