// Members of the older detection service (DetectionService.kt of another version) that
// SensorDetectionService replaced with the antitheft/detection parts (MotionProximityListener,
// DetectionBroadcastReceiver, AlarmTriggerContinuation). Kept unchanged; out of the build (README).
package com.gardevex.antitheftalarm.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import base.BaseService

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.utils.MyApplication

import helpers.AppPreferences
import helpers.AppUtils
import helpers.AudioClassifier

import java.util.concurrent.atomic.AtomicInteger

class SensorDetectionServiceLeftovers : BaseService(0), SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}


    override fun onSensorChanged(event: SensorEvent?) {
        try {
            if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
                val x = event.values[0]
                val y = event.values[1]

                // The first accelerometer sample only sets the baseline. No movement is measured
                // until a second sample arrives.
                if (firstSample) {
                    lastX = x
                    lastY = y
                    firstSample = false
                    return
                }

                val dx = lastX - x
                val dy = lastY - y

                // dx²/2 under a square root is |dx|/√2, so the 0.5 threshold means a change above
                // about 0.707 on one axis. For example, x moving from 9.8 to 9.0 gives dx = 0.8
                // and sqrt(0.32) ≈ 0.566, which triggers.
                val shakeX = (dx * dx / 2).toDouble()
                val xAxisSquare = kotlin.math.sqrt(shakeX)
                val shakeY = (dy * dy / 2).toDouble()
                val yAxisSquare = kotlin.math.sqrt(shakeY)

                val threshold = 0.5
                if (xAxisSquare > threshold || yAxisSquare > threshold) {
                    MyApplication.instance?.apply {
                        if (settings != null) {
                            AppPreferences.putString(
                                this, "detectedSensor", "MotionDetection"
                            )
                        }
                        var isAlarmTriggered: Boolean? = null
                        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                        if (AppPreferences.instance != null) {
                            isAlarmTriggered = AppPreferences.getBoolean(
                                this, "AlarmTriggered"
                            )
                        }
                        // The alarm starts only when "AlarmTriggered" reads false. A null value
                        // means no preferences instance was available, and then nothing is
                        // started.
                        if (isAlarmTriggered != null && !isAlarmTriggered) {
                            if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                            // "IsStartAlarm" is written before the activity launches so the
                            // activity can read it on entry.
                            if (AppPreferences.instance != null) AppPreferences.putBoolean(
                                this, "IsStartAlarm", true
                            )
                            ContextCompat.startActivity(applicationContext, authIntent, extras)
                        }
                        // unregisterListener(this) removes every sensor bound to this listener, so
                        // a motion trigger also stops proximity updates.
                        if (sensorManager != null) {
                            sensorManager!!.unregisterListener(this@SensorDetectionServiceLeftovers)
                        }
                    }
                }
                // The baseline moves every sample, so only the change between consecutive readings
                // is measured, not drift from the start.
                lastX = x
                lastY = y
                return
            }
            if (event?.sensor?.type == Sensor.TYPE_PROXIMITY) {
                Log.d("DetectionService", "onSensorChanged: ${event.values[0]}")
                // A reading of 0 is taken as near. The alarm fires on a later non-zero reading,
                // and only after near has been seen at least once.
                if (event.values[0] == 0.0f) {
                    proximityNear = true;
                } else if (proximityNear) {
                    MyApplication.instance?.apply {
                        if (settings != null) {
                            AppPreferences.putString(
                                this, "detectedSensor", "ProximityDetection"
                            )
                        }
                        var isAlarmTriggered: Boolean? = null
                        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                        if (AppPreferences.instance != null) {
                            isAlarmTriggered = AppPreferences.getBoolean(
                                this, "AlarmTriggered"
                            )
                        }
                        if (isAlarmTriggered != null && !isAlarmTriggered) {
                            if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                            if (AppPreferences.instance != null) AppPreferences.putBoolean(
                                this, "IsStartAlarm", true
                            )
                            ContextCompat.startActivity(applicationContext, authIntent, extras)
                        }
                    }
                }
            }
        } catch (_: Exception) {

        }

    }

    /**
     * Each branch records which detector fired, then starts the alarm activity only when no alarm
     * is already marked as triggered.
     */
    private val powerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action.equals(
                    Intent.ACTION_POWER_CONNECTED, ignoreCase = true
                ) || action.equals(
                    Intent.ACTION_POWER_DISCONNECTED, ignoreCase = true
                )
            ) {
                MyApplication.instance?.apply {
                    if (settings != null) {
                        AppPreferences.putString(
                            this, "detectedSensor", "ChargerDetection"
                        )
                    }
                    var isAlarmTriggered: Boolean? = null
                    if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                    if (AppPreferences.instance != null) {
                        isAlarmTriggered = AppPreferences.getBoolean(
                            this, "AlarmTriggered"
                        )
                    }

                    if (isAlarmTriggered != null && !isAlarmTriggered) {
                        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                        if (AppPreferences.instance != null) AppPreferences.putBoolean(
                            this, "IsStartAlarm", true
                        )
                        ContextCompat.startActivity(applicationContext, authIntent, extras)
                    }
                }

            } else if (action.equals(
                    Intent.ACTION_BATTERY_CHANGED, ignoreCase = true
                )
            ) {
                val level = intent.getIntExtra(
                    BatteryManager.EXTRA_LEVEL, -1
                )
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so on registration the current
                // state arrives at once. Only a level of exactly 100 counts; the default of -1
                // covers a missing extra.
                if (level == 100) {
                    MyApplication.instance?.apply {
                        if (settings != null) {
                            AppPreferences.putString(
                                this, "detectedSensor", "BatteryFullDetection"
                            )
                        }
                        var isAlarmTriggered: Boolean? = null
                        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                        if (AppPreferences.instance != null) {
                            isAlarmTriggered = AppPreferences.getBoolean(
                                this, "AlarmTriggered"
                            )
                        }

                        if (isAlarmTriggered != null && !isAlarmTriggered) {
                            if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                            if (AppPreferences.instance != null) AppPreferences.putBoolean(
                                this, "IsStartAlarm", true
                            )
                            ContextCompat.startActivity(applicationContext, authIntent, extras)
                        }
                    }

                }

            } else if (action.equals(Intent.ACTION_HEADSET_PLUG, ignoreCase = true)) {
                // No state extra is read, so both plugging in and unplugging a headset start the
                // alarm.
                MyApplication.instance?.apply {
                    if (settings != null) {
                        AppPreferences.putString(
                            this, "detectedSensor", "HandsFreeDetection"
                        )
                    }
                    var isAlarmTriggered: Boolean? = null
                    if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                    if (AppPreferences.instance != null) {
                        isAlarmTriggered = AppPreferences.getBoolean(
                            this, "AlarmTriggered"
                        )
                    }

                    if (isAlarmTriggered != null && !isAlarmTriggered) {
                        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                        if (AppPreferences.instance != null) AppPreferences.putBoolean(
                            this, "IsStartAlarm", true
                        )
                        ContextCompat.startActivity(applicationContext, authIntent, extras)
                    }
                }

            } else if (action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
                val isWifiConnected = intent.getBooleanExtra(
                    WifiManager.EXTRA_SUPPLICANT_CONNECTED, false
                )
                // Only a connect event counts; disconnects fall through.
                // SUPPLICANT_STATE_CHANGED_ACTION may reach this receiver but has no branch here.
                if (isWifiConnected) {
                    MyApplication.instance?.apply {
                        if (settings != null) {
                            AppPreferences.putString(
                                this, "detectedSensor", "WifiDetection"
                            )
                        }
                        var isAlarmTriggered: Boolean? = null
                        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                        if (AppPreferences.instance != null) {
                            isAlarmTriggered = AppPreferences.getBoolean(
                                this, "AlarmTriggered"
                            )
                        }

                        if (isAlarmTriggered != null && !isAlarmTriggered) {
                            if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                            if (AppPreferences.instance != null) AppPreferences.putBoolean(
                                this, "IsStartAlarm", true
                            )
                            ContextCompat.startActivity(applicationContext, authIntent, extras)
                        }
                    }
                }
            }
        }
    }

    private val audioListener: (detectedSound: String) -> Unit = { detectedSound ->
        MyApplication.instance?.apply {
            if (settings != null) {
                AppPreferences.putString(
                    this, "detectedSensor", detectedSound
                )
            }
            var isAlarmTriggered: Boolean? = null
            if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
            // "detectedSensor" is recorded for any sound reported. The alarm starts only when that
            // sound's detection is enabled.
            if ((detectedSound == "clap_detection" && clapDetection) || (detectedSound == "whistle_detection" && whistleDetection)) {
                if (AppPreferences.instance != null) {
                    isAlarmTriggered = AppPreferences.getBoolean(
                        this, "AlarmTriggered"
                    )
                }

                if (isAlarmTriggered != null && !isAlarmTriggered) {
                    if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                    if (AppPreferences.instance != null) AppPreferences.putBoolean(
                        this@SensorDetectionServiceLeftovers, "IsStartAlarm", true
                    )
                    ContextCompat.startActivity(applicationContext, authIntent, extras)
                }
            }
        }
    }

}
