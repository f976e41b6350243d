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

/**
 * Foreground service that arms the enabled detectors (motion, proximity, charger, headset, Wi-Fi,
 * full battery, clap and whistle) and opens MainActivity when one fires.
 */
class SensorDetectionService() : BaseService(0), SensorEventListener {
    private var notificationManager: NotificationManager? = null
    private var settings: AppPreferences? = null
    private var lastX = 0f
    private var lastY = 0f
    private var isStarted = false
    private var proximityNear: Boolean = false
    private var pendingIntent: PendingIntent? = null
    private var firstSample = true
    private lateinit var wakeLock: PowerManager.WakeLock
    private var isRunning = false
    private val extras = Bundle()
    private lateinit var authIntent: Intent
    private var audioClassifier: AudioClassifier? = null

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        try {
            Log.d("AlarmTesting", "Service onCreate: ")
            authIntent = if (getSharedPreferences(
                    "AntiTheftPref", Context.MODE_PRIVATE
                ).getBoolean("isPinCreated", false)
            ) {
                Intent(MyApplication.instance, MainActivity::class.java).putExtra(
                    "destination", "authentication_ring_alarm"
                )

            } else {
                Intent(MyApplication.instance, MainActivity::class.java).putExtra(
                    "destination", "sensor"
                )

            }
            extras.putBoolean("keyId", true)
            // NEW_TASK is required to start an activity from a service context. CLEAR_TASK and
            // CLEAR_TOP replace any existing app stack with the alarm screen.
            authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)


            // FLAG_IMMUTABLE is required when targeting newer Android versions.
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent with request
            // code 0.
            pendingIntent = MyApplication.instance?.let {
                PendingIntent.getActivity(
                    it, 0, authIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            startForegroundNotification()

            // This runs after startForegroundNotification, which already loaded the flags in
            // startDetections, so the classifier is created here only if it is still missing.
            if (audioClassifier == null) if (clapDetection || whistleDetection) audioClassifier =
                AudioClassifier(this@SensorDetectionService, audioListener)
        } catch (_: Exception) {

        }
    }

    private fun startForegroundNotification() {
        try {
            val CHANNEL_ID = this@SensorDetectionService.packageName
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.enableLights(false)
                channel.lightColor = Color.RED
                channel.setShowBadge(true)
                if (notificationManager != null) {
                    notificationManager!!.createNotificationChannel(channel)
                }
            }

            MyApplication.instance?.let { context ->
                val notificationBuilder = NotificationCompat.Builder(
                    context, CHANNEL_ID
                )
                notificationBuilder.setSmallIcon(R.drawable.ic_main_icon)
                notificationBuilder.setAutoCancel(false)
                notificationBuilder.setContentIntent(pendingIntent)
                val bigStyle = NotificationCompat.BigTextStyle()
                bigStyle.setBigContentTitle(context.getString(R.string.notification_header))
                bigStyle.bigText(context.getString(R.string.notification_text))
                notificationBuilder.setStyle(bigStyle)
                notificationBuilder.setContentTitle(context.getString(R.string.notification_header))
                notificationBuilder.setContentText(context.getString(R.string.notification_text))
                notificationBuilder.setCategory("service")
                // A fresh AtomicInteger starts at 0, so the notification id is always 1. onDestroy
                // cancels id 1 to match.
                startForeground(AtomicInteger().incrementAndGet(), notificationBuilder.build())

            }

            // Falls back to the default preferences instance so the later reads and writes have
            // one to use.
            if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
            settings = AppPreferences.instance
            val mgr = getSystemService(POWER_SERVICE) as PowerManager
            // This lock is replaced on every call to this method. Both onCreate and onStartCommand
            // reach it.
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.canonicalName)
            // The timeout releases the lock after 10 minutes even if onDestroy never runs.
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/)
            startDetections()
        } catch (_: Exception) {

        }


    }

    /**
     * One filter gathers the actions of every enabled option. Options that are off add no actions,
     * so their broadcasts never arrive.
     */
    private fun registerActionReceiver() {
        val filter = IntentFilter()
        if (chargerDetection) {
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            filter.addAction(Intent.ACTION_POWER_CONNECTED)
        }
        if (handsFreeDetection) {
            filter.addAction(Intent.ACTION_HEADSET_PLUG)
        }
        if (batteryFullDetection) {
            filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        }
        if (wifiDetection) {
            filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        }

        registerReceiver(powerReceiver, filter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            // The base class only sees non-null intents, while the foreground setup below runs on
            // every start.
            super.onStartCommand(intent, flags, startId)
        }
        // Each start command re-reads preferences and re-registers receivers and sensors through
        // startDetections.
        startForegroundNotification()
        // After the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        super.onDestroy()
        if (wakeLock.isHeld) {
            wakeLock.release()
        }

        try {
            // Matches the fixed id 1 used with startForeground.
            if (notificationManager != null) notificationManager!!.cancel(1)
        } catch (e: Exception) {
            Log.d("DetectionService", "notification manager not registered: ", e)
        }

        try {
            if (sensorManager != null) sensorManager!!.unregisterListener(this)
        } catch (e: Exception) {
            Log.d("DetectionService", "sensor manager not registered: ", e)
        }

        try {
            unregisterReceiver(powerReceiver)
        } catch (e: Exception) {
            Log.d("DetectionService", "receiver not registered: ", e)
        }

               Log.d("TAG", "Service Destroy: audioClassification turning off 0")
        // The classifier is stopped only if a static flag is still set; otherwise it is left as
        // is.
        if (clapDetection || whistleDetection) {
            Log.d("TAG", "Service Destroy: audioClassification turning off")
            audioClassifier?.stopListening()
            audioClassifier = null
        }

        try {
            // When a restart is wanted, the service relaunches itself as a foreground service.
            // Plain startService is the fallback if that throws.
            if (AppUtils.shouldRestartService(this@SensorDetectionService)) {
                try {
                    MyApplication.instance?.apply {
                        Log.d("tag", "service stopped.....starting again")
                        ContextCompat.startForegroundService(
                            this,
                            Intent(this, SensorDetectionService::class.java)
                        )
                    }
                } catch (e: Exception) {
                    MyApplication.instance?.apply {
                        this@SensorDetectionService.startService(Intent(this, SensorDetectionService::class.java))
                    }
                }
            } else {
                // When no restart follows, every detection preference is cleared so the stored
                // options show the service as off.
                if (settings != null) {
                    AppPreferences.putBoolean(this, "ProximityDetection", false)
                    AppPreferences.putBoolean(this, "MotionDetection", false)
                    AppPreferences.putBoolean(this, "ChargerDetection", false)
                    AppPreferences.putBoolean(this, "HandsFreeDetection", false)
                    AppPreferences.putBoolean(this, "WifiDetection", false)
                    AppPreferences.putBoolean(this, "BatteryFullDetection", false)
                    AppPreferences.putBoolean(this, "clap_detection", false)
                    AppPreferences.putBoolean(this, "whistle_detection", false)
                }
            }
        } catch (_: Exception) {
        }
    }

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
                            sensorManager!!.unregisterListener(this@SensorDetectionService)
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

    /**
     * Reads each flag from preferences, but only when settings is non-null. Otherwise the static
     * values from an earlier run are kept.
     */
    private fun startDetections() {
        MyApplication.instance?.let { application ->
            if (settings != null) {
                proximityDetection = AppPreferences.getBoolean(application, "ProximityDetection")
                motionDetection = AppPreferences.getBoolean(application, "MotionDetection")
                chargerDetection = AppPreferences.getBoolean(application, "ChargerDetection")
                handsFreeDetection = AppPreferences.getBoolean(application, "HandsFreeDetection")
                wifiDetection = AppPreferences.getBoolean(application, "WifiDetection")
                batteryFullDetection = AppPreferences.getBoolean(application, "BatteryFullDetection")
                clapDetection = AppPreferences.getBoolean(application, "clap_detection")
                whistleDetection = AppPreferences.getBoolean(application, "whistle_detection")
            }
            Log.d("TAG", "startDetectionClap: $clapDetection")
        }
        if (proximityDetection) {
            Log.d("DetectionService", "startProximityDetection: ")
            registerSensors()
        }

        if (motionDetection) {
            Log.d("DetectionService", "startMotionDetection: ")
            registerSensors()
        }

        if (chargerDetection) {
            Log.d("Nimbus", "onSensorActivity: charger true ")
            // With a null receiver this registers nothing and only returns the current sticky
            // battery intent, so the receiver is not leaked.
            val batteryStatus = this.registerReceiver(
                null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            val chargingStatus = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            // Both outcomes register the same receiver, so charger detection arms whatever the
            // current plug state.
            if (chargingStatus == BatteryManager.BATTERY_PLUGGED_AC || chargingStatus == BatteryManager.BATTERY_PLUGGED_USB) {
                Log.d("DetectionService", "startChargerDetection: ")
                registerActionReceiver()
            } else {
                Log.d("DetectionService", "startChargerDetection: ")
                registerActionReceiver()
            }
        }

        if (handsFreeDetection) {
            val am = getSystemService(AUDIO_SERVICE) as AudioManager
            // Hands-free detection arms only if a wired headset is plugged in at start. Otherwise
            // its preference is switched off.
            if (am.isWiredHeadsetOn) {
                Log.d("DetectionService", "startHandsFreeDetection: ")
                registerActionReceiver()
            } else {
                if (settings != null) {
                    MyApplication.instance?.let { application ->
                        AppPreferences.putBoolean(
                            application, "HandsFreeDetection", false
                        )
                    }
                }
            }
        }

        if (wifiDetection) {
            Log.d("DetectionService", "startWifiDetection: ")
            registerActionReceiver()
        }

        if (batteryFullDetection) {
            Log.d("DetectionService", "startBatteryFullDetection: ")
            registerActionReceiver()
        }

        if (clapDetection) {
            Log.d("DetectionService", "startClapDetection: ")
            if (audioClassifier == null) audioClassifier = AudioClassifier(
                this, audioListener
            )
            if (audioClassifier?.isListening == false) audioClassifier?.startListening() // if not listening
        }

        if (whistleDetection) {
            Log.d("DetectionService", "startWhistleDetection: ")
            if (audioClassifier == null) audioClassifier = AudioClassifier(
                this, audioListener
            )
            if (audioClassifier?.isListening == false) audioClassifier?.startListening() // if not listening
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
                        this@SensorDetectionService, "IsStartAlarm", true
                    )
                    ContextCompat.startActivity(applicationContext, authIntent, extras)
                }
            }
        }
    }

    /**
     * These flags are static, so they outlive a single service instance. onDestroy and the audio
     * listener read them rather than preferences.
     */
    companion object {
        var sensorManager: SensorManager? = null

        private var proximityDetection = false
        private var motionDetection = false
        private var chargerDetection = false
        private var handsFreeDetection = false
        private var wifiDetection = false
        private var batteryFullDetection = false
        private var clapDetection = false
        private var whistleDetection = false
    }

    private fun registerSensors() {
        // The sensor manager is static and created once, then shared by later service instances.
        if (sensorManager == null) sensorManager =
            MyApplication.instance?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (proximityDetection) {
            Log.d("DetectionService", "onSensorChanged: proximity -> called")
            try {
                if (sensorManager != null) sensorManager?.registerListener(
                    this,
                    sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            } catch (e: Exception) {
                // If registration throws, the proximity option is switched off in preferences and
                // the user is told by toast.
                val message = resources.getString(R.string.proximity_sensor_not_available)
                AppUtils.showToast(this@SensorDetectionService, message)
                if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences.defaultInstance
                if (AppPreferences.instance != null) {
                    AppPreferences.putBoolean(
                        this@SensorDetectionService, "ProximityDetection", false
                    )
                }
            }
        }
        if (motionDetection) {
            Log.d("DetectionService", "onSensorChanged: motion -> called")
            if (sensorManager != null) sensorManager?.registerListener(
                this,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }
}
