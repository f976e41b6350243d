/*
 * Drives the sensor screen's tone picker and its microphone permission prompt, choosing one
 * behaviour per instance by the kind number. Kind 2 opens the picker inside the fragment's
 * deactivateDialog and wires its buttons. Done leads to the saving branch through a new instance
 * of this class with kind 3, and cancel leads to SensorDialogAction kind 13. The saving branch
 * stores the chosen tone under a preference named after the selected sensor, then closes the
 * dialog.
 */
package app.ui.actions2

import androidx.fragment.app.FragmentActivity
import app.alarm.PrefsManager
import app.alarm.RingtoneController
import app.alarm.UiHelpers
import com.gardevex.antitheftalarm.ui.fragments.SensorFragment

class SensorToneAction(private val fragment: SensorFragment, private val activity: FragmentActivity, private val kind: Int) : () -> Any {
    /**
     * Every kind runs execute and returns Unit; the kind is only consulted inside it.
     */
    override fun invoke(): Any = when (kind) {
        0 -> execute()
        1 -> execute()
        2 -> execute()
        else -> execute()
    }

    private fun execute() {
        val controller = RingtoneController.getInstance()
        val ctx = activity
        val fr = fragment
        when (kind) {
            // Kinds 0 and 1 take the same steps: close the overlay dialog, show the microphone
            // sheet, and log the event.
            0 -> {
                fr.overlayDialog.dismiss()
                fr.showMicrophonePermissionSheet()
                fr.analyticsHelper.logEvent(ctx, "sensor_fragment_audio_permission_dialog_appeared")
            }
            1 -> {
                fr.overlayDialog.dismiss()
                fr.showMicrophonePermissionSheet()
                fr.analyticsHelper.logEvent(ctx, "sensor_fragment_audio_permission_dialog_appeared")
            }
            2 -> {
                val ft = fr.deactivateDialog
                // The ringtone layout is set as the dialog's content each time the picker opens.
                ft.setCancelable(true)
                val v = fr.ringtoneBinding.root
                ft.setContentView(v)
                ft.show()
                controller.stopPlayback()
                val sub = SensorToneAction(fr, ctx, 3)
                UiHelpers.setDebouncedClickListener(fr.ringtoneBinding.doneTone, sub)
                UiHelpers.setDebouncedClickListener(fr.ringtoneBinding.cancelTone, SensorDialogAction(fr, 13))
                val bind = fr.ringtoneBinding
                // The key is the sensor name plus Ringtone. If clap_detectionRingtone holds tone3,
                // tone3 is checked, while a missing or unknown value checks tone1.
                val savedTone = PrefsManager.getStringPref(ctx, "${fr.selectedSensor}Ringtone")
                if (savedTone != null) {
                    when (savedTone) {
                        "tone1" -> bind.tone1.isChecked = true
                        "tone2" -> bind.tone2.isChecked = true
                        "tone3" -> bind.tone3.isChecked = true
                        "tone4" -> bind.tone4.isChecked = true
                        else -> bind.tone1.isChecked = true
                    }
                } else {
                    bind.tone1.isChecked = true
                }
                // Radio listeners are attached after the saved tone is checked, and listener index
                // 0 to 3 goes to tone1 to tone4.
                controller.stopPlayback()
                val rb1 = SensorButtonClickListener(fr, ctx, 0)
                bind.tone1.setOnClickListener(rb1)
                val rb2 = SensorButtonClickListener(fr, ctx, 1)
                bind.tone2.setOnClickListener(rb2)
                val rb3 = SensorButtonClickListener(fr, ctx, 2)
                bind.tone3.setOnClickListener(rb3)
                val rb4 = SensorButtonClickListener(fr, ctx, 3)
                bind.tone4.setOnClickListener(rb4)
                fr.deactivateDialog.setOnDismissListener(SensorDismissListener())
                fr.deactivateDialog.setOnCancelListener(SensorCancelListener())
            }
            else -> {
                // This saving branch is used by kind 3 from the done button. Here
                // selectedToneIndex runs from 1 to 4. A value outside that range saves nothing and
                // leaves the body text unchanged, yet the dialog is still dismissed.
                controller.stopPlayback()
                when (fr.selectedToneIndex) {
                    1 -> {
                        PrefsManager.saveStringPref(ctx, "${fr.selectedSensor}Ringtone", "tone1")
                        fr.binding.bodyText.text = "Tone 1 Selected"
                    }
                    2 -> {
                        PrefsManager.saveStringPref(ctx, "${fr.selectedSensor}Ringtone", "tone2")
                        fr.binding.bodyText.text = "Tone 2 Selected"
                    }
                    3 -> {
                        PrefsManager.saveStringPref(ctx, "${fr.selectedSensor}Ringtone", "tone3")
                        fr.binding.bodyText.text = "Tone 3 Selected"
                    }
                    4 -> {
                        PrefsManager.saveStringPref(ctx, "${fr.selectedSensor}Ringtone", "tone4")
                        fr.binding.bodyText.text = "Tone 4 Selected"
                    }
                }
                fr.deactivateDialog.dismiss()
            }
        }
    }
}
