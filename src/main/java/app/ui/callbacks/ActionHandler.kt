package app.ui.callbacks

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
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
import app.alarm.interstitialAndAppOpenCapping
import app.alarm.interstitialCapping
import app.alarm.isAppOpenAdEnabled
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
import app.alarm.navController
import app.alarm.navigateIfCurrent
import app.alarm.showPremiumScreen
import app.databinding.SettingsBinding2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * One class serves many callbacks: kind picks the behavior, and target is cast to whatever type
 * that kind expects. A target of the wrong type throws ClassCastException. Most kinds return Unit,
 * but kinds 2, 20 and 22 return a Boolean.
 */
class ActionHandler(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    fun onBackPressed(callback: d.b0_2) {
        // Kind 14 has no case of its own and reaches the else branch.
        when (kind) {
            5 -> AddRecoveryEmailFragment.setupDialog(target as AddRecoveryEmailFragment)
            6 -> {
                val fragment = target as AuthenticationFragment
                // Any purpose other than these three does nothing on back. "openApp" finishes this
                // activity and those below it in the task, so back leaves the app instead of
                // navigating.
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
                // updatePin is checked first, so when both flags are set the PIN screen returns to
                // settings, not home.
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
                val destination = fragment.navController.g()
                // The stack is popped only while the forgot-PIN screen is current, so a repeated
                // back press after the pop does not pop a second screen.
                if (destination != null && destination.j == R.id.forgotPinFragment) {
                    fragment.navController.o()
                }
            }
            // Whatever native banner or pending banner was held is dropped and its flag reset
            // before leaving the screen. The same reset is done in kind 13.
            10 -> {
                if (BannerAdManager.nativeBannerLoading) {
                    BannerAdManager.nativeBanner = null
                    BannerAdManager.nativeBannerLoading = false
                }
                if (BannerAdManager.pendingLoading) {
                    BannerAdManager.pendingBanner = null
                    BannerAdManager.pendingLoading = false
                }
                (target as RecoveryEmailSettingFragment).navigateIfCurrent(
                    R.id.recoveryEmailSettingFragment,
                    R.id.settingsFragment
                )
            }
            13 -> {
                val fragment = target as SettingsFragment
                if (BannerAdManager.nativeBannerLoading) {
                    BannerAdManager.nativeBanner = null
                    BannerAdManager.nativeBannerLoading = false
                }
                if (BannerAdManager.pendingLoading) {
                    BannerAdManager.pendingBanner = null
                    BannerAdManager.pendingLoading = false
                }
                fragment.navigateIfCurrent(R.id.settingsFragment, R.id.homeFragment)
            }
            else -> {
                TalviTecListFragment.onBackPressed(target as TalviTecListFragment)
            }
        }
    }

    /**
     * Names must match exactly. Kinds 9, 11 and 12 ignore any other string, while kind 18 and the
     * else branch pass every string to their listeners.
     */
    fun onAdEvent(variableName: String) {
        when (kind) {
            9 -> {
                if (variableName == "inner native loaded") {
                    BannerAdManager.nativeBannerLoading = true
                }
                // The two checks are independent. A network error hides the ad container whether
                // or not a load was reported earlier.
                if (variableName == "inner native network error") {
                    makeGone((target as SettingsBinding2).yandexNativeAdContainer)
                }
            }
            11 -> {
                if (variableName == "inner native loaded") {
                    BannerAdManager.nativeBannerLoading = true
                }
                if (variableName == "inner native network error") {
                    makeGone((target as SelectFeatureFragment).binding.yandexNativeAdContainer)
                }
            }
            12 -> {
                if (variableName == "inner native loaded") {
                    BannerAdManager.nativeBannerLoading = true
                }
                if (variableName == "inner native network error") {
                    makeGone((target as SensorDetectedFragment).binding.yandexNativeAdContainer)
                }
            }
            18 -> {
                for (listener in (target as jd.a_2).d) {
                    listener.invoke(variableName)
                }
            }
            else -> {
                // Kind 19 reaches this branch.
                for (listener in (target as jd.b_2).b) {
                    listener.invoke(variableName)
                }
            }
        }
    }

    /**
     * Kind 1 passes a non-null error on to the store, wrapped. The store's path is removed from
     * the shared map either way, under the lock on a2.m0_2.k.
     */
    fun onError(e: Throwable?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val store = target as a2.m0_2<Any?>
                if (e != null) store.g.j(a2.k_2(e))
                synchronized(a2.m0_2.k) {
                    a2.m0_2.j.remove(store.c().absolutePath)
                }
            }
            else -> {
                // A null error means normal completion, and require throws
                // IllegalArgumentException if b is not done. Cancellation cancels b with
                // interruption. Any other error is unwrapped one level to its cause, if it has
                // one.
                if (e == null) {
                    require((target as androidx.work.m_2<*>).b.isDone)
                } else if (e is CancellationException) {
                    (target as androidx.work.m_2<*>).b.cancel(true)
                } else {
                    (target as androidx.work.m_2<*>).b.j(e.cause ?: e)
                }
            }
        }
    }

    fun onEnabledChanged(enabled: Boolean) {
        when (kind) {
            25 -> {
                // When a focused view is being disabled, d0.q_2.X runs before the enabled state
                // changes.
                if (!enabled && (target as ee.s_2).isFocused) {
                    d0.q_2.X(target)
                }
                (target as ee.s_2).`setEnabled$div_release`(enabled)
            }
            else -> {
                // This target has no enabled state to update.
                Unit
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Listeners are called in list order, each with the same argument.
                val listeners = target as List<*>
                for (i in listeners.indices) {
                    @Suppress("UNCHECKED_CAST")
                    val listener = listeners[i] as (Any?) -> Any?
                    listener(p1)
                }
                return Unit
            }
            1 -> onError(p1 as Throwable?)
            // Returns whether the entry's view transition name is in target. A view with no
            // transition name looks up null.
            2 -> return (target as Iterable<*>).contains(
                ViewCompat.getTransitionName((p1 as Map.Entry<*, *>).value as View)
            )
            3 -> return d.d_2(2, target as t2.k_2, p1 as r2.p_2)
            4 -> onError(p1 as Throwable?)
            5, 6, 7, 8, 10, 13, 14 -> onBackPressed(p1 as d.b0_2)
            9, 11, 12 -> onAdEvent(p1 as String)
            // Each value is read once to store it and read again to log it, so a change between
            // the two reads could make the log disagree with the stored value.
            15 -> {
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
                // toInt keeps only the low 32 bits of the long, for example 4294967326 becomes 30.
                // collapsible_state_count and the app-open capping are converted the same way.
                interstitialCapping = remoteConfig.getLong("interstitial_capping").toInt()
                if (interstitialCapping < 30) {
                    interstitialCapping = 25
                }
                nativeHomeAdDesign = remoteConfig.getLong("native_home_ad_design").toInt()
                Log.d(
                    "native_home_ad_design",
                    "remoteConfig: " + remoteConfig.getLong("native_home_ad_design").toInt()
                )
                remoteConfig.getLong("native_ad_design")
                remoteConfig.getLong("native_start_screen_design")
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
                isAppOpenAdEnabled = remoteConfig.getBoolean("toggle_app_open_ad")
                Log.d("toggle_app_open_ad", remoteConfig.getBoolean("toggle_app_open_ad").toString())
                interstitialAndAppOpenCapping = remoteConfig.getLong("interstitial_and_app_open_ad_capping").toInt()
                Log.d(
                    "interstitial_and_app_open_ad_capping",
                    remoteConfig.getLong("interstitial_and_app_open_ad_capping").toInt().toString()
                )
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as MutableList<Any?>).add(target)
            }
            17 -> {
                // Returns early when there is no entry for this key. The names are copied by
                // toList, so a change to that collection during the loop does not affect the
                // iteration.
                val names = (target as fd.c_2).h[(p1 as oe.s_2).b()]?.toList() ?: return Unit
                for (name in names) {
                    (target as fd.c_2).g.remove(name)
                    val observers = (target as fd.c_2).i[name] as ad.k0_2?
                    if (observers != null) {
                        val iterator = ad.j0_2(observers)
                        while (iterator.hasNext()) {
                            @Suppress("UNCHECKED_CAST")
                            (iterator.next() as () -> Any?).invoke()
                        }
                    }
                }
            }
            18 -> {
                onAdEvent(p1 as String)
                return Unit
            }
            19 -> {
                onAdEvent(p1 as String)
                return Unit
            }
            20 -> {
                // Matches when the two a fields are equal.
                return (p1 as xd.m_2).a == (target as zc.a_2).a
            }
            21 -> {
                (target as xd.o0_2).c.removeCallbacksAndMessages(p1 as Map<*, *>)
                return Unit
            }
            22 -> {
                val view = p1 as View
                // Views that are not ee.e0_2 return true, and ee.e0_2 views return false. A view
                // is recorded only if its path is not null, and a later view with the same path
                // replaces the earlier one.
                if (view !is ee.e0_2) {
                    return true
                }
                val path = view.path
                if (path != null) {
                    @Suppress("UNCHECKED_CAST")
                    (target as MutableMap<Any?, Any?>).put(path, view)
                }
                return false
            }
            23 -> {
                (target as ye.m_2).d = p1 as Bitmap
                (target as ye.m_2).e = null
                (target as ye.m_2).h = true
                (target as ye.m_2).invalidateSelf()
                return Unit
            }
            24 -> {
                val value = (p1 as Number).toLong()
                // Clamp the long to the Int range.
                (target as ee.o_2).setColumnCount(
                    when {
                        // A long fits in an Int exactly when shifting it right by 31 leaves 0 or
                        // -1. For example, 3,000,000,000 shr 31 = 1 becomes Integer.MAX_VALUE, and
                        // -3,000,000,000 shr 31 = -2 becomes Integer.MIN_VALUE.
                        value shr 31 == 0L || value shr 31 == -1L -> value.toInt()
                        value > 0 -> {
                            Integer.MAX_VALUE
                        }
                        else -> java.lang.Integer.MIN_VALUE
                    }
                )
                return Unit
            }
            25 -> {
                onEnabledChanged(p1 as Boolean)
                return Unit
            }
            26, 27 -> {
                val text = p1 as CharSequence
                // Kind 26 sets the ellipsis and kind 27 sets the text.
                if (kind == 26) {
                    (target as ff.g_2).setEllipsis(text)
                } else {
                    (target as TextView).setText(text, TextView.BufferType.NORMAL)
                }
                return Unit
            }
            28 -> {
                onEnabledChanged(p1 as Boolean)
                return Unit
            }
            else -> {
                (target as od.e_2).setScale(p1 as xf.gk)
                return Unit
            }
        }
        // Kinds 1, 4 to 14, 15, 16 and 17 fall through to here.
        return Unit
    }
}
