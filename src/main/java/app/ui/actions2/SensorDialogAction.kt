/*
 * Acts as both the click handler and a lazy factory for the sensor screen, with the kind number
 * picking one behaviour per instance. Factory kinds return new dialogs, inflated bindings or the
 * screen's view stub. Action kinds dismiss dialogs, show permission sheets, activate or deactivate
 * the selected sensor, and record analytics. The action kinds read and write boolean preferences
 * keyed by the fragment's selectedSensor, so that field must be set before they run, and they
 * return Unit.
 */
package app.ui.actions2

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.alarm.PrefsManager
import app.alarm.RingtoneController
import app.alarm.UiHelpers
import app.databinding.BottomsheetBinding
import app.databinding.DialogActivateAlarmBinding
import app.databinding.PermissionDialogBinding
import app.dialogs.ToneBottomSheetDialog
import app.util2.CommonUtils
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.services.SensorDetectionService
import com.gardevex.antitheftalarm.ui.fragments.SensorFragment
import j1.h_2

class SensorDialogAction(private val fragment: SensorFragment, private val kind: Int) : () -> Any {
    /**
     * Every kind yields a plain dialog tied to the context of the fragment's root view.
     */
    private fun createDialog(): Dialog = when (kind) {
        0 -> Dialog(fragment.binding.root.context)
        else -> Dialog(fragment.binding.root.context)
    }

    // Some kinds build the fragment's lazily created dialogs and bindings, the rest run click actions
    override fun invoke(): Any = when (kind) {
        0 -> createDialog()
        1, 2, 3, 5, 6, 7, 13, 14 -> handleAction()
        4 -> {
            val binding = DialogActivateAlarmBinding.inflate(fragment.layoutInflater)
            binding
        }
        8 -> fragment.binding.moreSensorsViewStub
        9 -> {
            val binding = PermissionDialogBinding.inflate(fragment.layoutInflater)
            binding
        }
        10 -> createDialog()
        11 -> {
            val binding = BottomsheetBinding.inflate(fragment.layoutInflater)
            binding
        }
        12 -> ToneBottomSheetDialog(fragment.binding.root.context, R.style.SheetDialog)
        else -> handleAction()
    }

    /**
     * Runs the click behaviour for the action kinds, and also for any kind above 14 or below 0;
     * kinds 5 and 7 return early and do nothing when the fragment has no activity.
     */
    private fun handleAction() {
        val controller = RingtoneController.getInstance()
        when (kind) {
            1 -> {
                fragment.overlayDialog.dismiss()
            }
            2 -> {
                fragment.overlayDialog.dismiss()
                fragment.showOverlayPermissionSheet()
            }
            3 -> {
                fragment.overlayDialog.dismiss()
                fragment.activateSelectedSensor()
            }
            // Deactivation clears the selected sensor's flag together with the ringing and
            // triggered flags, stops any playing tone, and restores the sensor controls. It starts
            // the detection service only after those flags are written.
            5 -> {
                val ctx = fragment.activity ?: return
                CommonUtils.logWithClassTag(fragment, "sensorTag selectedSensor before deactivating = ${fragment.selectedSensor}")
                PrefsManager.saveBooleanPref(ctx, fragment.selectedSensor, false)
                PrefsManager.saveBooleanPref(ctx, "isAlarmStartedRinging", false)
                PrefsManager.saveBooleanPref(ctx, "AlarmTriggered", false)
                controller.stopPlayback()
                val r = fragment.binding
                UiHelpers.makeVisible(r.activateDeactivateAlarmBtn)
                UiHelpers.makeVisible(r.activateSensor)
                UiHelpers.makeVisible(r.descriptionText)
                UiHelpers.makeVisible(r.detectionAlarm)
                UiHelpers.makeVisible(r.sensorIcon)
                fragment.showDeactivateButton()
                ctx.startService(Intent(ctx, SensorDetectionService::class.java))
                // The status logged here is always the ProximityDetection flag, whatever sensor is
                // selected.
                CommonUtils.logWithClassTag(fragment, "sensorTag selectedSensor before deactivating = ${fragment.selectedSensor} and status = ${PrefsManager.getBooleanPref(ctx, "ProximityDetection")}")
                fragment.runOnMainThread()
                // The event name is the sensor key plus a suffix, for example
                // clap_detection_deactivated.
                fragment.analyticsHelper.logEvent(ctx, "${fragment.selectedSensor}_deactivated")
            }
            6 -> {
                fragment.resetAndGoHome()
            }
            // For an activation request nothing happens if the selected sensor's flag is already
            // true.
            7 -> {
                val ctx = fragment.activity ?: return
                if (!PrefsManager.getBooleanPref(ctx, fragment.selectedSensor)) {
                    if (fragment.selectedSensor == "ProximityDetection") {
                        val pm = fragment.activity?.packageManager
                        // A missing package manager skips this check. Only a confirmed lack of a
                        // proximity sensor shows the non-cancelable notice and stops the flow.
                        if (pm != null && !pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)) {
                            fragment.activity?.let {
                                val dialog = AlertDialog.Builder(it)
                                dialog.setTitle(fragment.resources.getString(R.string.attention))
                                dialog.setMessage(fragment.resources.getString(R.string.proximity_sensor_not_available))
                                dialog.setCancelable(false)
                                dialog.setNegativeButton(fragment.resources.getString(R.string.close)) { d, _ -> d.dismiss() }
                                dialog.show()
                            }
                            return
                        }
                    }
                    fragment.activity?.let {
                        // Both permissions are read once up front, then the request is routed by
                        // API level and sensor type.
                        val canOverlay = Settings.canDrawOverlays(it)
                        val audioPerm = h_2.checkSelfPermission(it, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        // From Android 10 (Q) on, overlay permission is required for every sensor.
                        // For example, whistle_detection with overlay allowed but microphone
                        // denied goes to the activation dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (listOf("clap_detection", "whistle_detection").contains(fragment.selectedSensor)) {
                                if (canOverlay && audioPerm) {
                                    fragment.showSensorDialog()
                                } else {
                                    fragment.showActivationDialog()
                                }
                            } else {
                                if (canOverlay) {
                                    fragment.showSensorDialog()
                                } else {
                                    fragment.showOverlayPermissionSheet()
                                }
                            }
                        } else {
                            // Below Android 10 overlay permission is not consulted. Only the two
                            // audio sensors need the microphone, and without it the microphone
                            // sheet is shown and the event is logged.
                            if (listOf("clap_detection", "whistle_detection").contains(fragment.selectedSensor)) {
                                if (audioPerm) {
                                    fragment.showSensorDialog()
                                } else {
                                    fragment.showMicrophonePermissionSheet()
                                    fragment.analyticsHelper.logEvent(it, "sensor_fragment_audio_permission_dialog_appeared")
                                }
                            } else {
                                fragment.showSensorDialog()
                            }
                        }
                    }
                }
            }
            // Cancels the tone picker that SensorToneAction shows in deactivateDialog: the preview
            // stops first, and nothing is saved.
            13 -> {
                controller.stopPlayback()
                fragment.deactivateDialog.dismiss()
            }
            14 -> {
                fragment.activationDialog.dismiss()
                fragment.activateSelectedSensor()
            }
            else -> {
                fragment.activationDialog.dismiss()
                UiHelpers.makeVisible(fragment.binding.detectionAlarm)
            }
        }
    }
}
