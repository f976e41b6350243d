/*
 * Runs the exit screen's sensor-tile clicks through performAction and always returns Unit. Kind 0
 * exits toward hands-free detection and logs an analytics event. Any other kind reads the sensor
 * tag of the third item, the motion preference and whether SensorDetectionService is running. If
 * motion detection is tagged but not active and there is no network, it shows a dialog asking for
 * internet and stops there. Otherwise it exits toward motion detection and logs that event.
 */
package app.ui.actions2

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.alarm.AlarmUtils
import app.alarm.PrefsManager
import app.alarm.ShowSensorDialogJob
import app.util2.CommonUtils
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.services.SensorDetectionService
import com.gardevex.antitheftalarm.ui.fragments.ExitFragment
import kotlinx.coroutines.launch

class ExitDetectionAction(
    private val fragment: ExitFragment, val activity: FragmentActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {

        return when (kind) {
            0 -> {
                performAction()
                Unit
            }

            else -> {

                performAction()
                Unit
            }
        }
    }

    fun performAction() {
        when (kind) {

            0 -> {
                ExitFragment.exitAndNavigate(fragment, "HandsFreeDetection")


                fragment.firebaseAnalyticsHelperUtil.logEvent(
                    activity,
                    "hands_free_remove_detection"
                )


            }

            else -> {
                // This tag is compared against the same key that names the motion preference.
                val roomKey = fragment.binding.itemThree.sensorTag

                val isMotionEnabledCheck =
                    PrefsManager.getBooleanPref(activity, "MotionDetection")
                val isServiceRunning = AlarmUtils.isServiceRunning(activity, SensorDetectionService::class.java)

                // clickStatus is true only when the tile is motion detection, the service is
                // running and the preference is on, meaning the feature is already active.
                val clickStatus = roomKey.equals("MotionDetection") && isServiceRunning
                        && isMotionEnabledCheck

                CommonUtils.logWithClassTag(
                    fragment,
                    "sensorClickStatus isService = $isServiceRunning motionEnabled = $isMotionEnabledCheck sensorTag = ${roomKey}"
                )


                // Example: tag MotionDetection, service stopped and no network gives clickStatus
                // false and shows the dialog. With the service running and the preference on,
                // clickStatus is true, the network check is short-circuited, and the code falls
                // through to the exit.
                if ((roomKey.equals("MotionDetection"))
                    && !clickStatus && !AlarmUtils.isNetworkAvailable(activity)
                ) {
                    val resources = fragment.resources
                    val adDrawable = ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_select_motion_icon,
                        null
                    )
                    val adTitle = fragment.getString(
                        R.string.connect_to_the_internet_to_unlock_motion_detection
                    )
                    val adDescription = fragment.getString(
                        R.string.turn_on_your_internet_connection_to_activate_motion_detection_and_protect_your_phone_from_unauthorized_movement
                    )
                    // The dialog is launched only while the activity is alive. The try covers
                    // starting the coroutine; errors thrown inside the launched block go to the
                    // coroutine scope, not to these catches.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        try {
                            activity.lifecycleScope.launch {
                                ShowSensorDialogJob(
                                    activity, adDrawable, adTitle,
                                    adDescription, null
                                ).invokeSuspend(Unit)
                            }
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Returning here means neither exitAndNavigate nor the motion_detection event
                    // happens for this click.
                    return
                }
                // A tag other than MotionDetection also reaches this line and still navigates with
                // the MotionDetection key.
                ExitFragment.exitAndNavigate(fragment, "MotionDetection")
                fragment.firebaseAnalyticsHelperUtil.logEvent(
                    activity,
                    "motion_detection"
                )

            }
        }
    }
}
