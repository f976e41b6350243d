/*
 * Handles taps in the settings dialogs: the choice code fixed at construction selects one action,
 * which either stops the ringtone or saves a timer preference, then closes the dialog and logs an
 * analytics event named for that choice. The activity is the context both for the preference write
 * and for each logged event, and the fragment supplies the analytics helper. Every branch ends in
 * dialog.dismiss(), so any tap closes the dialog the instance was built with.
 */
package app.ui.actions2

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.alarm.PrefsManager
import app.alarm.RingtoneController
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment

/**
 * Implements () -> Unit, so an instance can be called like a function with no arguments.
 */
class SettingsDialogAction(
    private val activity: FragmentActivity,
    private val dialog: Dialog,
    private val fragment: SettingsFragment,
    private val choice: Int
) : () -> Unit {
    /**
     * The three-argument form fixes choice to 0, so it always builds the ringtone cancel action;
     * its parameter order differs from the primary constructor.
     */
    constructor(dialog: Dialog, fragment: SettingsFragment, activity: FragmentActivity) : this(activity,dialog,fragment,0)

    override fun invoke() {
        when(choice){
            0 ->{
                // Compared with true, so only a true result stops playback.
                if (RingtoneController.isPlaying() == true){
                    RingtoneController.stop()
                }
                // The dialog closes whether or not a ringtone was playing.
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_activity_ringtone_cancel_button_clicked"
                )
            }
            1 -> {
                // Choices 1 to 6 store the deactivate delay as a Long: 0, 5, 10, 15, 20 and 25.
                // Choices 7 and up store the start delay as a String, so code that reads each
                // value must use the matching preference type.
                PrefsManager.saveSensorDeactivateTime(activity, 0)
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_deactivate_timer_00_clicked"
                )
            }
            2 -> {
                // Choice n from 1 to 6 stores 5 × (n − 1), so choice 2 stores 5 and choice 6
                // stores 25.
                PrefsManager.saveSensorDeactivateTime(activity, 5)
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_deactivate_timer_05_clicked"
                )
            }
            3 -> {
                PrefsManager.saveSensorDeactivateTime(activity, 10)
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_deactivate_timer_10_clicked"
                )
            }
            4 -> {
                // Example: choice 4 stores 15 and logs setting_deactivate_timer_15_clicked; the
                // number in each event name equals the stored value.
                PrefsManager.saveSensorDeactivateTime(activity, 15)
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_deactivate_timer_15_clicked"
                )
            }
            5 -> {
                PrefsManager.saveSensorDeactivateTime(activity, 20)
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_deactivate_timer_20_clicked"
                )
            }
            6 -> {
                PrefsManager.saveSensorDeactivateTime(activity, 25)
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_deactivate_timer_25_clicked"
                )
            }
            7 -> {
                // From choice 7 the start delay is (n − 6) × 5 written as text, so choice 7 gives
                // "5" and choice 11 gives "25", always under key SensorStartTime.
                PrefsManager.saveStringPref(activity, "SensorStartTime", "5")
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_activity_alarm_activate_timer_05_clicked"
                )
            }
            8 -> {
                PrefsManager.saveStringPref(activity, "SensorStartTime", "10")
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_activity_alarm_activate_timer_10_clicked"
                )
            }
            9 -> {
                PrefsManager.saveStringPref(activity, "SensorStartTime", "15")
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_activity_alarm_activate_timer_15_clicked"
                )
            }
            10 -> {
                PrefsManager.saveStringPref(activity, "SensorStartTime", "20")
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_activity_alarm_activate_timer_20_clicked"
                )
            }
            11 -> {
                PrefsManager.saveStringPref(activity, "SensorStartTime", "25")
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_activity_alarm_activate_timer_25_clicked"

                )
            }
            else ->{
                // The else branch catches 12 and every other unmatched code, negatives included,
                // and stores "30", so any out-of-range choice becomes the longest start delay.
                PrefsManager.saveStringPref(activity, "SensorStartTime", "30")
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_activity_alarm_activate_timer_30_clicked"
                )
            }
        }
    }
}
