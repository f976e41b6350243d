/*
 * Handles a tap on one of two sensor options in SensorFragment: caseIndex 0 handles proximity
 * detection and any other index handles motion detection. Each path reads the fragment's sensor
 * tag, the saved preference for that sensor and whether SensorDetectionService is running. It then
 * either shows a connect-to-the-internet dialog or passes three fixed strings to the callback.
 * invoke just runs onClick and returns Unit.
 */
package app.ui.actions2

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import app.alarm.AlarmUtils
import app.alarm.PrefsManager
import app.alarm.ShowSensorDialogJob
import app.util2.CommonUtils
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.services.SensorDetectionService
import com.gardevex.antitheftalarm.ui.fragments.SensorFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class SensorClickLambda(val fragment: SensorFragment, val activity: FragmentActivity, val callback: Function3<String, String, String, Any?>, val caseIndex: Int) : Lambda<Any>(0), Function0<Any> {
    fun onClick() {
        when (caseIndex) {
            0 -> {
                // A null sensorDetection1 leaves the tag null, which never equals
                // ProximityDetection, so the click goes straight to the callback.
                val sensorTag: String?
                val sensorDetection1 = fragment.sensorDetection1
                if (sensorDetection1 != null) {
                    sensorTag = sensorDetection1.sensorTag
                } else {
                    sensorTag = null
                }
                val proximityStatus = PrefsManager.getBooleanPref(activity, "ProximityDetection")
                val isService = AlarmUtils.isServiceRunning(activity, SensorDetectionService::class.java)
                // This is true only when the tag is ProximityDetection, the service is running and
                // the preference is on, so a proximity sensor that is already active never
                // triggers the dialog.
                val proximityStatus2 = (sensorTag == "ProximityDetection" && isService && proximityStatus)
                CommonUtils.logWithClassTag(fragment, "sensorClickStatus isService = " + isService + " proximityEnabled = " + proximityStatus + " sensorTag = " + sensorTag)
                // The dialog path needs all three conditions: the tag matches, proximity is not
                // already active, and there is no network. For example, tag ProximityDetection
                // with the preference true but the service stopped gives proximityStatus2 false;
                // with no network the dialog is shown, and with a network the callback runs.
                if (sensorTag == "ProximityDetection" && !proximityStatus2 && !AlarmUtils.isNetworkAvailable(activity)) {
                    val resources = fragment.resources
                    val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_select_proximity_icon, null as Resources.Theme?)
                    val string = fragment.getString(R.string.connect_to_the_internet_to_unlock_proximity_detection)
                    val string2 = fragment.getString(R.string.enable_your_internet_connection_to_turn_on_proximity_detection_and_safeguard_your_phone_from_potential_theft)
                    // If the activity is finishing or destroyed, the dialog path does nothing at
                    // all, and the callback is not called either.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        try {
                            // A failure while launching the dialog job is printed instead of
                            // propagating to the click handler.
                            com.bumptech.glide.d_2.x0(activity).launch(block = ShowSensorDialogJob(activity, drawable, string, string2))
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // These are the proximity arguments in their fixed order; the motion branch
                    // passes its own three strings.
                    callback.invoke("ProximityDetection", "ProximityDetection", "BatteryFullDetection")
                }
            }
            else -> {
                // This mirrors case 0 for MotionDetection with the motion icon and strings, and
                // any caseIndex other than 0 takes this path.
                val sensorTag2: String?
                val sensorDetection2 = fragment.sensorDetection2
                if (sensorDetection2 != null) {
                    sensorTag2 = sensorDetection2.sensorTag
                } else {
                    sensorTag2 = null
                }
                val motionStatus = PrefsManager.getBooleanPref(activity, "MotionDetection")
                val isService2 = AlarmUtils.isServiceRunning(activity, SensorDetectionService::class.java)
                val motionStatus2 = (sensorTag2 == "MotionDetection" && isService2 && motionStatus)
                CommonUtils.logWithClassTag(fragment, "sensorClickStatus isService = " + isService2 + " motionEnabled = " + motionStatus + " sensorTag = " + sensorTag2)
                // As with proximity, the dialog needs a MotionDetection tag, motion not already
                // active and no network; otherwise the callback runs.
                if (sensorTag2 == "MotionDetection" && !motionStatus2 && !AlarmUtils.isNetworkAvailable(activity)) {
                    val resources2 = fragment.resources
                    val drawable2 = ResourcesCompat.getDrawable(resources2, R.drawable.ic_select_motion_icon, null as Resources.Theme?)
                    val string3 = fragment.getString(R.string.connect_to_the_internet_to_unlock_motion_detection)
                    val string4 = fragment.getString(R.string.turn_on_your_internet_connection_to_activate_motion_detection_and_protect_your_phone_from_unauthorized_movement)
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        try {
                            com.bumptech.glide.d_2.x0(activity).launch(block = ShowSensorDialogJob(activity, drawable2, string3, string4))
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                } else {
                    callback.invoke("MotionDetection", "MotionDetection", "WifiDetection")
                }
            }
        }
    }

    /**
     * Both branches call onClick, which does its own caseIndex switch.
     */
    override operator fun invoke(): Any {
        when (caseIndex) {
            0 -> onClick()
            else -> onClick()
        }
        return Unit
    }
}
