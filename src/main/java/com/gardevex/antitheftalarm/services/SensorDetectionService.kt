/*
 * Runs a foreground service that reads from preferences which detections are switched on and arms
 * each one: sensor listeners, broadcast receivers and a sound classifier. Each start command sets
 * the activation deadline, renews the notification and wake lock, and calls startDetections.
 * startDetections copies the flags into companion fields and then registers or unregisters sensors
 * and receivers to match them. triggerAlarm starts the alarm flow for a sensor name, and
 * activationTimerRunning lets a detection inside the activation window re-arm instead of ringing.
 * ringAlarm plays the chosen tone and can start the torch blink. onDestroy undoes every
 * registration and starts the service again while any detection preference is still on.
 */
package com.gardevex.antitheftalarm.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log

import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

import antitheft.detection.AlarmNotificationProvider
import antitheft.detection.AlarmTimer
import antitheft.detection.AlarmTriggerContinuation
import antitheft.detection.DetectionBroadcastReceiver
import antitheft.detection.MotionProximityListener
import antitheft.detection.ServiceHolder

import app.alarm.AlarmUtils
import app.alarm.FlashlightToggler
import app.alarm.PrefsManager
import app.alarm.RingtoneController
import app.alarm.SoundClassifier
import app.alarm.UiHelpers

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.utils.MyApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Foreground service that arms the enabled detectors (motion, proximity, charger, headset, Wi-Fi,
 * full battery, clap and whistle). A detector that fires calls triggerAlarm: the deactivate
 * countdown starts (AlarmTimer) and MainActivity opens on the alarm screen.
 */
class SensorDetectionService() : Service() {
    @JvmField val tag = "SensorDetectionService"
    /**
     * Fetched once in registerSensors and kept, so onDestroy can unregister both listeners through
     * it.
     */
    @JvmField var sensorManager: SensorManager? = null
    @JvmField var alarmTimer: AlarmTimer? = null
    /**
     * Set to authIntent in onCreate, so it carries the same destination extra and task flags.
     */
    @JvmField var activityIntent: Intent? = null
    /** The sensor of the alarm in progress (also saved as the "detectedSensor" pref). */
    @JvmField var detectedSensor: String? = null
    /**
     * These are instance copies of the companion flags, refreshed on each startDetections. Only
     * handsFreeEnabled can be false while its flag is true, which happens when no wired headset is
     * plugged in.
     */
    @JvmField var chargerEnabled = false
    @JvmField var handsFreeEnabled = false
    @JvmField var batteryFullEnabled = false
    @JvmField var clapEnabled = false
    @JvmField var whistleEnabled = false
    @JvmField val chargerActions: Lazy<List<String>> =
        lazy { listOf(Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED) }
    /**
     * These actions are added to wifiFilter only while Wi-Fi detection is on; otherwise
     * wifiReceiver is registered with an empty filter.
     */
    @JvmField val watchedActions: Lazy<List<String>> = lazy { listOf(WifiManager.NETWORK_STATE_CHANGED_ACTION) }
    @JvmField val clapLabels: Lazy<Set<String>> = lazy { setOf("Clapping", "Hands") }
    /**
     * Starts true and is set true again each time registerSensors registers the motion listener.
     */
    @JvmField var motionResetPending = true
    /**
     * Reset to false each time the proximity listener is registered.
     */
    @JvmField var proximityNear = false
    /**
     * registerSensors registers a listener only while its flag is false and unregisters it only
     * while its flag is true. Repeated startDetections calls therefore do not register a listener
     * twice.
     */
    @JvmField var motionListenerRegistered = false
    @JvmField var proximityListenerRegistered = false
    // The last accelerometer x and y readings (the baseline of the next motion check).
    @JvmField var proximityThreshold = 0f
    @JvmField var motionThreshold = 0f

    /**
     * Kept so onDestroy can cancel notification 1, the id passed to startForeground.
     */
    private var notificationManager: NotificationManager? = null
    private var pendingIntent: PendingIntent? = null
    /**
     * Replaced on each startForegroundNotification. It is checked with isInitialized because
     * onDestroy can run before the first acquire.
     */
    private lateinit var wakeLock: PowerManager.WakeLock
    private val extras = Bundle()
    private lateinit var authIntent: Intent
    private var audioClassifier: SoundClassifier? = null
    /**
     * The two listeners share one class, as do the two receivers, and each pair differs only in
     * its second constructor argument.
     */
    private val motionListener = MotionProximityListener(this, 0)
    private val proximityListener = MotionProximityListener(this, 1)
    private val powerReceiver = DetectionBroadcastReceiver(this, 0)
    private val wifiReceiver = DetectionBroadcastReceiver(this, 1)
    /**
     * Lets registerActionReceiver and unregisterReceivers pair their calls. Unregistering a
     * receiver that is not registered throws, and onDestroy catches that.
     */
    private var receiversRegistered = false

    /** Each start command sets it: elapsedRealtime at which the activation timer ends. */
    private var armedAt = 0L

    /**
     * The service is only started, never bound; returning a null binder refuses binding.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        try {
            Log.d("AlarmTesting", "Service onCreate: ")
            // The destination extra MainActivity receives depends on whether a PIN was created:
            // "authentication_ring_alarm" if so, "sensor" otherwise.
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
            // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK with
            // it replaces any task the app already has.
            authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)


            pendingIntent = MyApplication.instance?.let {
                // FLAG_IMMUTABLE is required on recent Android releases. FLAG_UPDATE_CURRENT makes
                // an existing request-code-0 PendingIntent take this intent's extras. If the
                // application instance is null, pendingIntent stays null.
                PendingIntent.getActivity(
                    it, 0, authIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            activityIntent = authIntent
            // onStartCommand runs this again right after, so the first start sets up the wake lock
            // and detections twice. The release check and the registered flags keep the second
            // pass from stacking locks or listeners.
            startForegroundNotification()
        } catch (_: Exception) {

        }
    }

    private fun startForegroundNotification() {
        try {
            // startForeground below uses id 1, which onDestroy cancels. It passes the data-sync
            // type only from API 29, the first level with service types.
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The "protection enabled" notification; its tap opens the app.
            ServiceCompat.startForeground(
                this, 1, AlarmNotificationProvider(this).notification,
                if (Build.VERSION.SDK_INT >= 29) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
            )

            // Any held lock is released first, so repeated calls keep a single lock. The 10-minute
            // timeout releases it on its own unless a later start command replaces it.
            val mgr = getSystemService(POWER_SERVICE) as PowerManager
            if (::wakeLock.isInitialized && wakeLock.isHeld) wakeLock.release()
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.canonicalName)
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/)
            // Runs after startForeground, so the service is already in the foreground when the
            // detectors start.
            startDetections()
        } catch (_: Exception) {

        }


    }

    private fun registerActionReceiver() {
        // Both receivers are dropped first and added again with filters built from the current
        // flags, so filters for detections switched off since the last start do not stay in place.
        if (receiversRegistered) unregisterReceivers()
        val filter = IntentFilter()
        // Example: charger on, hands-free off and battery-full on give a filter with connected,
        // disconnected and battery-changed. Battery-changed is sticky, so the receiver gets the
        // current battery state right after registering.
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
        // Registered even with an empty filter, so unregisterReceivers can always unregister both
        // receivers.
        registerReceiver(powerReceiver, filter)
        val wifiFilter = IntentFilter()
        if (wifiDetection) {
            watchedActions.value.forEach { wifiFilter.addAction(it) }
        }
        registerReceiver(wifiReceiver, wifiFilter)
        receiversRegistered = true
    }

    private fun unregisterReceivers() {
        unregisterReceiver(powerReceiver)
        unregisterReceiver(wifiReceiver)
        receiversRegistered = false
    }

    /**
     * Called by the detectors: the alarm flow (AlarmTriggerContinuation) runs on the main thread.
     */
    fun triggerAlarm(sensor: String) {
        // Each call launches a separate coroutine on the main dispatcher and returns at once, so
        // the caller is not blocked by the alarm flow.
        CoroutineScope(Dispatchers.Main).launch {
            AlarmTriggerContinuation(this@SensorDetectionService, sensor, null).invokeSuspend(Unit)
        }
    }

    /**
     * Rings when the deactivate window ends: the tone chosen for the detected sensor, and the
     * torch blinks while flash-while-ringing is on.
     */
    fun ringAlarm() {
        // The field is used first. The saved pref covers a new service instance in which the field
        // is still null.
        val sensor = detectedSensor ?: PrefsManager.getStringPref(this, "detectedSensor")
        // A tone picked on the detection's own screen rings; while that is tone1, which every
        // detection starts with, the alarm tone chosen in Settings rings.
        val sensorTone = PrefsManager.getStringPref(this, "${sensor}Ringtone").removePrefix("tone").toIntOrNull() ?: 1
        val tone = if (sensorTone != 1) sensorTone else PrefsManager.getIntPref(this, 1, UiHelpers.selectedRingtoneKey)
        RingtoneController.instance.play(this, AlarmUtils.soundUri(tone, this), true)
        if (getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).getBoolean("isFlashWhileRinging", true)) {
            val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
            UiHelpers.cameraManager = manager
            // Picks the first camera that reports a flash unit, or null on a device without one.
            UiHelpers.cameraId = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
            // The UiHelpers state is set before the toggler is posted, so the manager, camera id
            // and handler are in place when it first runs on the main looper.
            UiHelpers.isLocked = true
            UiHelpers.mainHandler = Handler(Looper.getMainLooper())
            UiHelpers.mainHandler?.post(FlashlightToggler())
        }
    }

    /**
     * The activation timer chosen in Settings ("SensorStartTime" seconds after a start command;
     * unset is 5, as Settings shows it): a detection inside it does not ring, and the detectors,
     * which stop after firing, arm again.
     */
    fun activationTimerRunning(): Boolean {
        // Example: SensorStartTime "10" and a start command at 50,000 ms give armedAt 60,000. A
        // detection at 55,000 returns true and re-arms; one at 60,000 or later returns false.
        if (SystemClock.elapsedRealtime() >= armedAt) return false
        startDetections()
        return true
    }

    fun stopAudioClassification() {
        // Nulls the field so the next startDetections builds a new SoundClassifier.
        audioClassifier?.stop()
        audioClassifier = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Reads the seconds from "SensorStartTime", and a value that is not a whole number falls
        // back to 5. The deadline is set before startForegroundNotification, which arms detectors
        // that may fire at once.
        armedAt = SystemClock.elapsedRealtime() + (PrefsManager.getStringPref(this, "SensorStartTime").toLongOrNull() ?: 5) * 1000
        // A stopped alarm sends a start command: its deactivate window ends without ringing.
        alarmTimer?.cancel()
        startForegroundNotification()
        // With no detection left on, the service ends (onDestroy then does not restart it).
        if (!shouldRestart()) stopSelf()
        // If the process is killed, the system recreates the service and redelivers the last
        // intent. That intent passes through here again and resets the deadline.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lock may already have timed out, hence the isHeld check.
        if (::wakeLock.isInitialized && wakeLock.isHeld) {
            wakeLock.release()
        }

        alarmTimer?.cancel()
        try {
            // Removes the id-1 notification that startForeground posted.
            if (notificationManager != null) notificationManager!!.cancel(1)
        } catch (e: Exception) {
            Log.d("DetectionService", "notification manager not registered: ", e)
        }

        try {
            // Unregistering a listener that was never registered is allowed, so both calls run
            // regardless of the flags.
            sensorManager?.unregisterListener(motionListener)
            sensorManager?.unregisterListener(proximityListener)
            motionListenerRegistered = false
            proximityListenerRegistered = false
        } catch (e: Exception) {
            Log.d("DetectionService", "sensor manager not registered: ", e)
        }

        try {
            unregisterReceivers()
        } catch (e: Exception) {
            Log.d("DetectionService", "receiver not registered: ", e)
        }

               Log.d("TAG", "Service Destroy: audioClassification turning off 0")
        // The classifier is stopped here only when the last startDetections had clap or whistle
        // on; otherwise stopAudioClassification already ran there.
        if (clapDetection || whistleDetection) {
            Log.d("TAG", "Service Destroy: audioClassification turning off")
            stopAudioClassification()
        }

        try {
            // Restarts only while a detection preference is on. The new instance's onCreate calls
            // startForeground, which a startForegroundService start requires within a few seconds.
            if (shouldRestart()) {
                try {
                    MyApplication.instance?.apply {
                        Log.d("tag", "service stopped.....starting again")
                        ContextCompat.startForegroundService(
                            this,
                            Intent(this, SensorDetectionService::class.java)
                        )
                    }
                } catch (e: Exception) {
                    // startForegroundService can throw where background starts are not allowed. A
                    // plain startService is then tried, and the outer catch absorbs its failure
                    // too.
                    MyApplication.instance?.apply {
                        this@SensorDetectionService.startService(Intent(this, SensorDetectionService::class.java))
                    }
                }
            } else {
                // Reached only when every flag read as false, so each of the eight preferences is
                // written false again.
                PrefsManager.setBooleanPref(this, "ProximityDetection", false)
                PrefsManager.setBooleanPref(this, "MotionDetection", false)
                PrefsManager.setBooleanPref(this, "ChargerDetection", false)
                PrefsManager.setBooleanPref(this, "HandsFreeDetection", false)
                PrefsManager.setBooleanPref(this, "WifiDetection", false)
                PrefsManager.setBooleanPref(this, "BatteryFullDetection", false)
                PrefsManager.setBooleanPref(this, "clap_detection", false)
                PrefsManager.setBooleanPref(this, "whistle_detection", false)
            }
        } catch (_: Exception) {
        }
    }

    /** The service restarts itself after being destroyed while any detection is still on. */
    private fun shouldRestart(): Boolean = listOf(
        "ProximityDetection", "MotionDetection", "ChargerDetection", "HandsFreeDetection",
        "WifiDetection", "BatteryFullDetection", "clap_detection", "whistle_detection"
    ).any { PrefsManager.getBooleanPref(this, it) }

    /**
     * Reads each flag from preferences and arms what is on; what was switched off since the last
     * start is disarmed.
     */
    private fun startDetections() {
        // If the application instance is null, the companion flags keep their previous values and
        // arming follows those.
        MyApplication.instance?.let { application ->
            proximityDetection = PrefsManager.getBooleanPref(application, "ProximityDetection")
            motionDetection = PrefsManager.getBooleanPref(application, "MotionDetection")
            chargerDetection = PrefsManager.getBooleanPref(application, "ChargerDetection")
            handsFreeDetection = PrefsManager.getBooleanPref(application, "HandsFreeDetection")
            wifiDetection = PrefsManager.getBooleanPref(application, "WifiDetection")
            batteryFullDetection = PrefsManager.getBooleanPref(application, "BatteryFullDetection")
            clapDetection = PrefsManager.getBooleanPref(application, "clap_detection")
            whistleDetection = PrefsManager.getBooleanPref(application, "whistle_detection")
            Log.d("TAG", "startDetectionClap: $clapDetection")
        }
        chargerEnabled = chargerDetection
        handsFreeEnabled = handsFreeDetection
        batteryFullEnabled = batteryFullDetection
        clapEnabled = clapDetection
        whistleEnabled = whistleDetection
        // Sensors are registered first, then receivers. The charger and hands-free checks below
        // run after their receivers are already registered.
        registerSensors()
        registerActionReceiver()

        if (chargerDetection) {
            Log.d("Nimbus", "onSensorActivity: charger true ")
            // A null receiver returns the sticky battery intent without registering anything.
            // EXTRA_PLUGGED is 0 on battery and -1 when the extra is missing, and it is only
            // logged.
            val batteryStatus = this.registerReceiver(
                null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            val chargingStatus = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            Log.d("DetectionService", "startChargerDetection: plugged = $chargingStatus")
        }

        if (handsFreeDetection) {
            val am = getSystemService(AUDIO_SERVICE) as AudioManager
            // Without a wired headset, the pref and the instance flag are cleared. The receiver
            // keeps ACTION_HEADSET_PLUG, and the static flag stays true until the next read.
            if (am.isWiredHeadsetOn) {
                Log.d("DetectionService", "startHandsFreeDetection: ")
            } else {
                handsFreeEnabled = false
                MyApplication.instance?.let { application ->
                    PrefsManager.setBooleanPref(application, "HandsFreeDetection", false)
                }
            }
        }

        if (clapDetection || whistleDetection) {
            Log.d("DetectionService", "startClapWhistleDetection: ")
            // One classifier is kept across calls and started again on each startDetections.
            if (audioClassifier == null) audioClassifier = SoundClassifier(this, ServiceHolder(this))
            audioClassifier?.start()
        } else {
            stopAudioClassification()
        }
    }

    /**
     * These flags are static, so they outlive a single service instance. onDestroy reads them
     * rather than preferences.
     */
    companion object {
        // NEW_TASK | CLEAR_TOP | CLEAR_TASK: the alarm screen replaces the app's task.
        @JvmField val DEFAULT_FLAGS = 335577088

        /**
         * Only startDetections writes these; registerSensors, registerActionReceiver and onDestroy
         * read them.
         */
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
        // Looked up once; later calls reuse it.
        if (sensorManager == null) sensorManager =
            MyApplication.instance?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (proximityDetection && !proximityListenerRegistered) {
            Log.d("DetectionService", "onSensorChanged: proximity -> called")
            try {
                proximityNear = false
                // registerListener returns false when the device has no proximity sensor (a null
                // sensor). check turns that into an exception, so the catch below handles both
                // failure cases alike.
                proximityListenerRegistered = sensorManager!!.registerListener(
                    proximityListener,
                    sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL
                )
                check(proximityListenerRegistered)
            } catch (e: Exception) {
                // If registration fails, the proximity option is switched off in preferences and
                // the user is told by toast.
                val message = resources.getString(R.string.proximity_sensor_not_available)
                AlarmUtils.showToast(this@SensorDetectionService, message)
                PrefsManager.setBooleanPref(this@SensorDetectionService, "ProximityDetection", false)
            }
        } else if (!proximityDetection && proximityListenerRegistered) {
            // Unregisters only what startDetections found switched off, so a listener that is
            // still wanted keeps running.
            sensorManager?.unregisterListener(proximityListener)
            proximityListenerRegistered = false
        }
        if (motionDetection && !motionListenerRegistered) {
            Log.d("DetectionService", "onSensorChanged: motion -> called")
            motionResetPending = true
            // Unlike proximity, a failed motion registration just leaves the flag false with no
            // toast, so the next startDetections tries again. The "== true" maps a null manager to
            // false.
            motionListenerRegistered = sensorManager?.registerListener(
                motionListener,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            ) == true
        } else if (!motionDetection && motionListenerRegistered) {
            sensorManager?.unregisterListener(motionListener)
            motionListenerRegistered = false
        }
    }
}
