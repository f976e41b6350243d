/*
 * Turns results from the sensor screen's dialogs and ad callbacks into detection activation or
 * permission requests. Branches 0 and 2 activate only on the exact string dismiss, and branches 1
 * and 3 activate on any trimmed result except on_dismissed. Any other branch treats the argument
 * as a dialog ActionEvent. Activating stores true under the fragment's selectedSensor key, starts
 * SensorDetectionService, switches the fragment to its activated state and shows the deactivate
 * button, in that order.
 */
package app.ui.actions2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.permission.dialogs.ActionEvent
import app.permission.dialogs.PermissionDenied
import app.permission.dialogs.PermissionGranted
import app.util2.CommonUtils
import com.gardevex.antitheftalarm.services.SensorDetectionService
import com.gardevex.antitheftalarm.ui.fragments.SensorFragment
import kotlin.jvm.internal.Lambda

/**
 * A one-argument function object. The argument must be a String for branches 0 to 3 and an
 * ActionEvent otherwise, and a mismatch throws ClassCastException.
 */
class SensorResultHandler(
    val fragmentActivity: FragmentActivity,
    val sensorFragment: SensorFragment,
    val branch: Int
) : Lambda<Unit>(1), (Any) -> Unit {

    /**
     * Takes the fragment before the activity and delegates with the two swapped, so either
     * argument order builds the same handler.
     */
    constructor(
        sensorFragment: SensorFragment,
        fragmentActivity: FragmentActivity,
        branch: Int
    ) : this(fragmentActivity, sensorFragment, branch)

    override fun invoke(p1: Any) {
        when (branch) {
            0 -> {
                val result = p1 as String

                // Exact, case-sensitive match: dismiss with surrounding spaces or in a different
                // case leaves the sensor inactive.
                if (result == "dismiss") {
                    PrefsManager.saveBooleanPref(
                        fragmentActivity,
                        sensorFragment.selectedSensor,
                        true
                    )
                    fragmentActivity.startService(
                        Intent(
                            fragmentActivity,
                            SensorDetectionService::class.java
                        )
                    )
                    sensorFragment.showActivatedState()
                    // binding must be non-null when the callback fires; otherwise this throws
                    // after the preference is saved and the service is started.
                    UiHelpers.makeVisible(sensorFragment.binding!!.btnDeActivateDetection)

                }
            }
            1 -> {
                val result = p1 as String

                // Logs the stored flag as it was before this callback changes it.
                CommonUtils.logWithClassTag(
                    sensorFragment,
                    "CheckingSensor: ${
                        PrefsManager.getBooleanPref(
                            fragmentActivity,
                            sensorFragment.selectedSensor
                        )
                    }"
                )
                // Only trimmed, not lowercased; the contains check below ignores case, but the
                // on_dismissed comparison does not.
                val lowercase = result.trim().toString()
                CommonUtils.logWithClassTag(sensorFragment, "SensorAdResult 1. = $lowercase")
                // A failure only adds an analytics event; for example, a result of failedToShow is
                // not on_dismissed, so the sensor is still activated.
                if (lowercase.contains("failedToShow", ignoreCase = true)) {
                    sensorFragment.analyticsHelper.logEvent(
                        fragmentActivity,
                        "show_inner_interstitial_failed_to_show_full_content_callback_called_sensor_activity"
                    )
                }
                // Any other string, including an empty one, activates; only an exact on_dismissed
                // skips activation.
                if (lowercase != "on_dismissed") {

                    PrefsManager.saveBooleanPref(
                        fragmentActivity,
                        sensorFragment.selectedSensor,
                        true
                    )
                    fragmentActivity.startService(
                        Intent(
                            fragmentActivity,
                            SensorDetectionService::class.java
                        )
                    )
                    sensorFragment.showActivatedState()
                    UiHelpers.makeVisible(sensorFragment.binding!!.btnDeActivateDetection)
                    CommonUtils.logWithClassTag(sensorFragment, "SensorAdResult 2. = $lowercase")
                }
            }
            2 -> {
                val result = p1 as String

                // Same exact match and activation steps as branch 0.
                if (result == "dismiss") {
                    PrefsManager.saveBooleanPref(
                        fragmentActivity,
                        sensorFragment.selectedSensor,
                        true
                    )
                    fragmentActivity.startService(
                        Intent(
                            fragmentActivity,
                            SensorDetectionService::class.java
                        )
                    )
                    sensorFragment.showActivatedState()
                    UiHelpers.makeVisible(sensorFragment.binding!!.btnDeActivateDetection)

                }



            }
            3 -> {
                val result = p1 as String

                CommonUtils.logWithClassTag(
                    sensorFragment,
                    "CheckingSensor: ${
                        PrefsManager.getBooleanPref(
                            fragmentActivity,
                            sensorFragment.selectedSensor
                        )
                    }"
                )
                // Same trimming, failure logging and activation rule as branch 1.
                val lowercase = result.trim().toString()
                CommonUtils.logWithClassTag(sensorFragment, "SensorAdResult 1. = $lowercase")
                if (lowercase.contains("failedToShow", ignoreCase = true)) {
                    sensorFragment.analyticsHelper.logEvent(
                        fragmentActivity,
                        "show_inner_interstitial_failed_to_show_full_content_callback_called_sensor_activity"
                    )
                }
                if (lowercase != "on_dismissed") {

                    PrefsManager.saveBooleanPref(
                        fragmentActivity,
                        sensorFragment.selectedSensor,
                        true
                    )
                    fragmentActivity.startService(
                        Intent(
                            fragmentActivity,
                            SensorDetectionService::class.java
                        )
                    )
                    sensorFragment.showActivatedState()
                    UiHelpers.makeVisible(sensorFragment.binding!!.btnDeActivateDetection)
                    CommonUtils.logWithClassTag(sensorFragment, "SensorAdResult 2. = $lowercase")
                }
            }
            else -> {
                // dialog action: only a granted permission launches the request
                val action = p1 as ActionEvent
                when {
                    // The checks use is, so subclasses of PermissionGranted or PermissionDenied
                    // also match, and any other ActionEvent is ignored.
                    action is PermissionGranted -> {
                        CommonUtils.launchPermissionRequest(
                            fragmentActivity,
                            sensorFragment.permissionLauncher
                        )
                    }
                    action is PermissionDenied -> {
                    }
                }
            }
        }
    }
}
