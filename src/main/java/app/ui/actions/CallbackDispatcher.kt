package app.ui.actions

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import com.gardevex.antitheftalarm.ui.fragments.SelectFeatureFragment
import com.gardevex.antitheftalarm.ui.fragments.SensorDetectedFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import com.gardevex.antitheftalarm.ui.fragments.premium.PremiumFragment
import com.gardevex.antitheftalarm.utils.MyApplication
import app.alarm.PrefsManager
import app.alarm.handleBackNavigation
import app.alarm.navigateIfCurrent
import app.alarm.navigateOnParticularAction
import app.alarm.navigateToSensor
import app.nativeads.NativeAdCache
import app.util2.CommonUtils
import app.permission.dialogs.ActionEvent
import app.permission.dialogs.PermissionDenied
import app.permission.dialogs.PermissionGranted

/**
 * Runs the callback selected by [caseId] with the two captured values [primary] and [secondary].
 */
class CallbackDispatcher(
    val caseId: Int,
    val primary: Any?,
    val secondary: Any?
) : Function1<Any?, Any?> {

    fun handleBackPressed(callback: OnBackPressedCallback) {
        when (caseId) {
            4 -> {
                val activity = primary as FragmentActivity
                // Any other activity type makes back press a no-op.
                if (activity is MainActivity) {
                    val homeFragment = secondary as HomeFragment
                    // The first back press clears the cached items and opens the exit screen. When
                    // exitConfirmed is already set, it is reset and the whole task is finished.
                    if (!homeFragment.exitConfirmed) {
                        if (NativeAdCache.isSecondAdLoaded) {
                            NativeAdCache.secondAd = null
                            NativeAdCache.isSecondAdLoaded = false
                        }
                        MyApplication.getInstance().cachedValue = null
                        MyApplication.cachedItem = null
                        homeFragment.navigateIfCurrent(R.id.homeFragment, R.id.exitFragment)
                    } else {
                        homeFragment.exitConfirmed = false
                        activity.finishAffinity()
                    }
                }
            }
            7 -> {
                val activity = primary as FragmentActivity
                // Back on feature selection asks before leaving the app.
                BackPressDialog().show(activity) { activity.finishAffinity() }
            }
            // Both cached items are dropped on every back press, even when navigation is skipped.
            8 -> {
                if (NativeAdCache.isFirstAdLoaded) {
                    NativeAdCache.firstAd = null
                    NativeAdCache.isFirstAdLoaded = false
                }
                if (NativeAdCache.isSecondAdLoaded) {
                    NativeAdCache.secondAd = null
                    NativeAdCache.isSecondAdLoaded = false
                }
                val activity = primary as FragmentActivity
                // Navigation back to the sensor screen happens only while the AlarmTriggered
                // preference is false.
                if (!PrefsManager.getBooleanPref(activity, "AlarmTriggered")) {
                    (secondary as SensorDetectedFragment).navigateIfCurrent(R.id.sensorDetectedFragment, R.id.sensorFragment)
                }
            }
            else -> {
                // A non-null primary (sensorPremiumNavigationCheck) means premium was opened from the
                // sensor screen, which is reopened; otherwise back goes to the origin in the
                // arguments.
                if ((primary as String?) != null) {
                    (secondary as PremiumFragment).navigateToSensor()
                } else {
                    (secondary as PremiumFragment).handleBackNavigation()
                }
            }
        }
    }

    fun handleString(value: String) {
        when (caseId) {
            10 -> {
                // Other string values are ignored.
                if (value == "on_impression") {
                    (primary as TalviTecListFragment).navigateOnParticularAction(
                        R.id.talviTecListFragment,
                        secondary as NavDirections
                    )
                }
            }
        }
    }

    override fun invoke(argument: Any?): Any? {
        when (caseId) {
            // Case 11 reaches the else branch of handleBackPressed, so it needs a String? primary
            // and a PremiumFragment secondary.
            4, 7, 8, 11 -> {
                handleBackPressed(argument as OnBackPressedCallback)
                return Unit
            }
            9 -> {
                val actionEvent = argument as ActionEvent
                if (actionEvent is PermissionGranted) {
                    val activity = primary as FragmentActivity
                    val launcher = (secondary as TalviTecFragment).requestPermissionLauncher
                    CommonUtils.handlePermissions(activity, launcher)
                } else if (actionEvent is PermissionDenied) {
                    // Nothing to do when the permission is denied
                }
                return Unit
            }
            // Case 10 reaches this branch.
            else -> {
                handleString(argument as String)
                return Unit
            }
        }
    }
}

/**
 * Exit confirmation (layout dialog_exit): tapping "tap to exit" dismisses it and runs onExit;
 * back or a tap outside only dismisses it.
 */
class BackPressDialog {
    fun show(activity: FragmentActivity, onExit: () -> Unit) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null)
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        view.findViewById<View>(R.id.tv_tap_to_exit)!!.setOnClickListener {
            dialog.dismiss()
            onExit()
        }
        dialog.show()
    }
}
