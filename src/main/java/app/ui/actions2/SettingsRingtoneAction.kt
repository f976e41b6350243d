/*
 * Handles taps on the five ringtone options of the settings screen: kinds 0 to 3 pick tones 1 to
 * 4, and any other kind picks tone 5. Each tap updates the fragment's selection on the given
 * binding, plays that tone and logs a per-tone analytics event.
 */
package app.ui.actions2

import androidx.fragment.app.FragmentActivity
import app.alarm.AlarmUtils
import app.databinding.OnboardingBinding
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment

class SettingsRingtoneAction(private val selectedRingtone: kotlin.jvm.internal.Ref.ObjectRef<Int>, private val fragment: SettingsFragment, private val binding: OnboardingBinding, private val activity: FragmentActivity, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The result goes into the shared ObjectRef, so whoever created it and holds the
                // same reference sees the new selection after the tap.
                selectedRingtone.element = fragment.updateToneSelection(binding, 1)
                AlarmUtils.playSound(1, activity)
                fragment.getFirebaseAnalyticsHelper().logEvent(activity, "setting_ringtone_01_clicked")
            }
            1 -> {
                selectedRingtone.element = fragment.updateToneSelection(binding, 2)
                AlarmUtils.playSound(2, activity)
                fragment.getFirebaseAnalyticsHelper().logEvent(activity, "setting_ringtone_02_clicked")
            }
            2 -> {
                selectedRingtone.element = fragment.updateToneSelection(binding, 3)
                AlarmUtils.playSound(3, activity)
                fragment.getFirebaseAnalyticsHelper().logEvent(activity, "setting_ringtone_03_clicked")
            }
            3 -> {
                selectedRingtone.element = fragment.updateToneSelection(binding, 4)
                AlarmUtils.playSound(4, activity)
                fragment.getFirebaseAnalyticsHelper().logEvent(activity, "setting_ringtone_04_clicked")
            }
            else -> {
                // Any kind above 3, and any negative kind, lands here as tone 5.
                selectedRingtone.element = fragment.updateToneSelection(binding, 5)
                AlarmUtils.playSound(5, activity)
                fragment.getFirebaseAnalyticsHelper()
                    .logEvent(activity, "setting_activity_ringtone_05_clicked")
            }
        }
    }
}
