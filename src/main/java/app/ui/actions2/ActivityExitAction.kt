/*
 * Wraps one of several exit-related actions, chosen by kind, as a no-argument function. invoke
 * sends kinds 0 to 2 through performAction and returns Unit. Any other kind only fetches and
 * returns the system NotificationManager. In performAction, kind 0 drops cached ad state and
 * closes the task. Every other kind dismisses the dialog held by RingtoneController, if there is
 * one, and opens the Wi-Fi settings screen.
 */
package app.ui.actions2

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.alarm.RingtoneController
import app.alarm.UiHelpers
import app.interstitial.InterstitialManager
import app.nativead.NativeAdHelper
import app.telemetry.AdManager
import com.gardevex.antitheftalarm.ui.activities.MainActivity

class ActivityExitAction(
    private val kind: Int,
    val activity: FragmentActivity
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                performAction()
                Unit
            }

            1 -> {
                performAction()
                Unit
            }

            2 -> {

                performAction()
                Unit
            }

            else -> {
                // Kinds outside 0 to 2, including negative ones, never reach performAction, so
                // nothing is dismissed or closed on this path.
                val notificationManager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager
            }
        }
    }

    fun performAction() {
        when (kind) {
            0 -> {
                // These two resets run for any activity, but the rest of the cleanup below runs
                // only when the activity is a MainActivity.
                AdManager.getInstance().interstitialAd = null
                UiHelpers.isAdsLoaded = false
                if (activity is MainActivity) {
                    // finishAffinity finishes this activity and the ones below it in the same
                    // task. The static native-ad fields and InterstitialManager outlive the
                    // activity within the process, so they are cleared after the finish calls.
                    activity.finishAffinity()
                    activity.finish()
                    NativeAdHelper.loading = false
                    NativeAdHelper.loadFailed = false
                    NativeAdHelper.cachedAd = null
                    NativeAdHelper.homeNativeAd = null
                    InterstitialManager.reset()
                }

            }

            1 -> {
                RingtoneController.dialog?.dismiss()
                activity.startActivity(
                    Intent(
                        Settings.ACTION_WIFI_SETTINGS
                    )
                )

            }

            else -> {
                // Reached by kind 2 and any kind other than 0 and 1. A null dialog is skipped by
                // the safe call before the settings intent is started.
                RingtoneController.dialog?.dismiss()
                activity.startActivity(
                    Intent(
                        Settings.ACTION_WIFI_SETTINGS
                    )
                )

            }
        }

    }
}
