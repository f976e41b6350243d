/*
 * Turns individual theft detections on or off from alarm broadcasts. onReceive loads the Alarm row
 * for the intent's id on an IO coroutine, then branches on the StartOrStartService extra on the
 * main thread. Mode 0 checks today's weekday and the detection's current flag, and may call
 * startAlarmDetection. Mode 1 hands off to scheduleAlarm. Starting and stopping both map a
 * user-facing alarm type to a preference key, save the flag through updateDetection, then stop and
 * start DetectionService as needed; anyDetectionEnabled reads detectionChecker, so onReceive must
 * run before either service path.
 */
package com.gardevex.antitheftalarm.receivers

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.room.Room
import com.gardevex.antitheftalarm.room.Alarm
import com.gardevex.antitheftalarm.room.AlarmDatabase
import com.gardevex.antitheftalarm.services.DetectionService
import com.gardevex.antitheftalarm.utils.AppPreferences
import com.gardevex.antitheftalarm.utils.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * Fields alarm, detectionChecker and lastDetection are written during onReceive and read later by
 * its coroutines and helper methods.
 */
class AlarmTimerReceiver : BroadcastReceiver() {
    /**
     * Created again on every onReceive; anyDetectionEnabled dereferences it with !!, so it must be
     * set before any start or stop path runs.
     */
    private var detectionChecker: AppPreferences? = null
    /**
     * Filled by the IO coroutine from getAlarmById; it stays null when no row has the id, and then
     * every weekday check yields false.
     */
    private var alarm: Alarm? = null

    override fun onReceive(context: Context, intent: Intent) {
        val mAlarmType = intent.getStringExtra("AlarmType")
        // A missing AlarmId extra falls back to DEFAULT_FLAG, 0, which is then looked up like any
        // other id.
        val mAlarmId = intent.getIntExtra("AlarmId", DEFAULT_FLAG)
        // Create the shared database instance on first use
        if (AlarmDatabase.INSTANCE == null) {
            synchronized(AlarmDatabase::class.java) {
                if (AlarmDatabase.INSTANCE == null) {
                    // fallbackToDestructiveMigration lets Room drop and rebuild the tables when
                    // the stored schema version has no migration, losing saved alarms instead of
                    // failing.
                    AlarmDatabase.INSTANCE = Room.databaseBuilder(
                        context.applicationContext, AlarmDatabase::class.java, "livelocked"
                    ).fallbackToDestructiveMigration().build()
                }
            }
        }
        val database = AlarmDatabase.INSTANCE
        detectionChecker = AppPreferences()

        Log.d("AlarmTesting", "onReceive: ")

        CoroutineScope(Dispatchers.IO).launch {
            // async followed at once by await makes the lookup finish before the main-thread block
            // reads alarm.
            val wait = async {
                database?.alarmDao()?.getAlarmById(mAlarmId)?.let { alarm = it }
            }
            wait.await()
            withContext(Dispatchers.Main) {
                // Defaults to 2, which matches neither NEGATIVE nor START_POSITIVE, so an intent
                // without this extra does nothing after the lookup.
                val mIntentStartOrStart = intent.getIntExtra("StartOrStartService", 2)
                // A null alarm type returns before any preference is read, whatever the mode.
                if (mAlarmType == null) {
                    return@withContext
                }
                // The keys read here are the same strings as the *_DETECTION constants, so each
                // boolean is the current flag of one detection.
                val sharedPreferences = context.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE)
                val isMobileTheftEnabled = sharedPreferences.getBoolean("ProximityDetection", false)
                val isMotionDetectionEnabled = sharedPreferences.getBoolean("MotionDetection", false)
                val isChargerDetectionEnabled = sharedPreferences.getBoolean("ChargerDetection", false)
                val isHandsFreeDetectionEnabled = sharedPreferences.getBoolean("HandsFreeDetection", false)
                val isWifiDetectionEnabled = sharedPreferences.getBoolean("WifiDetection", false)
                val isBatteryFullDetectionEnabled = sharedPreferences.getBoolean("BatteryFullDetection", false)

                when (mIntentStartOrStart) {
                    NEGATIVE -> {
                        val mCalendar = Calendar.getInstance()
                        mCalendar.timeInMillis = System.currentTimeMillis()
                        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, and each value picks the
                        // matching day flag of the loaded alarm.
                        val day = mCalendar[Calendar.DAY_OF_WEEK]
                        val shouldStartServiceDay = when (day) {
                            Calendar.SUNDAY -> alarm?.sunday ?: false
                            Calendar.MONDAY -> alarm?.monday ?: false
                            Calendar.TUESDAY -> alarm?.tuesday ?: false
                            Calendar.WEDNESDAY -> alarm?.wednesday ?: false
                            Calendar.THURSDAY -> alarm?.thursday ?: false
                            Calendar.FRIDAY -> alarm?.friday ?: false
                            Calendar.SATURDAY -> alarm?.saturday ?: false
                            else -> false
                        }
                        // True when the detection named by the alarm type is currently off, so a
                        // detection that is already on is not started again.
                        val adsShowDisabledDetection = when (toDetectionName(mAlarmType)) {
                            PROXIMITY_DETECTION -> !isMobileTheftEnabled
                            MOTION_DETECTION -> !isMotionDetectionEnabled
                            CHARGER_DETECTION -> !isChargerDetectionEnabled
                            HANDS_FREE_DETECTION -> !isHandsFreeDetectionEnabled
                            WIFI_DETECTION -> !isWifiDetectionEnabled
                            BATTERY_FULL_DETECTION -> !isBatteryFullDetectionEnabled
                            else -> false
                        }
                        // Example: on a Tuesday with alarm.tuesday true and type "motion
                        // detection" while MotionDetection is false, both checks pass and
                        // detection starts.
                        if (shouldStartServiceDay && adsShowDisabledDetection) startAlarmDetection(mAlarmType, context)

                    }
                    START_POSITIVE -> try {
                        // scheduleAlarm runs on its own IO coroutine and receives this receiver
                        // and the shared database instance.
                        CoroutineScope(Dispatchers.IO).launch {
                            scheduleAlarm(mAlarmType, this@AlarmTimerReceiver, context, database)
                        }
                    } catch (e: Exception) {
                        return@withContext
                    }

                }
            }
        }

    }

    /**
     * Maps the user-facing type to its preference key, ignoring case, and turns that detection on
     * through restartDetectionService.
     */
    private fun startAlarmDetection(mAlarmType: String?, context: Context) {
        if (mAlarmType != null) {
            Log.d("AlarmTesting", "startAlarmDetection: starting Detection")
            val detectionName: String? = when{
                // An unknown type starts nothing.
                mAlarmType.equals(MOBILE_THEFT_DESCRIPTION, ignoreCase = true) -> PROXIMITY_DETECTION
                mAlarmType.equals(MOTION_DESCRIPTION, ignoreCase = true) -> MOTION_DETECTION

                mAlarmType.equals(CHARGER_DESCRIPTION, ignoreCase = true) ->  CHARGER_DETECTION
                mAlarmType.equals(HANDSFREE_DESCRIPTION, ignoreCase = true) -> HANDS_FREE_DETECTION
                mAlarmType.equals(WIFI_DESCRIPTION, ignoreCase = true) -> WIFI_DETECTION
                mAlarmType.equals(BATTERY_FULL_DESCRIPTION, ignoreCase = true) -> BATTERY_FULL_DETECTION

                else -> null
            }
            if (detectionName != null) {
            restartDetectionService(detectionName, context)
            }
    }
    }

    /**
     * A lambda property invoked like a method; it matches running services on their fully
     * qualified class name.
     */
    private val isServiceRunning: (service: Class<*>, context: Context) -> Boolean = { service, context ->
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.getRunningServices(Integer.MAX_VALUE).any { it ->
            service.name == it.service.className
        }
    }
    /**
     * Public counterpart of startAlarmDetection that turns a detection off. A null type matches no
     * description, because String?.equals treats null as unequal to a non-null string, so nothing
     * happens.
     */
    fun stopForAlarmType(alarmType: String?,context: Context){
        val detectionName: String? = when{
            alarmType.equals(MOBILE_THEFT_DESCRIPTION, ignoreCase = true) ->  PROXIMITY_DETECTION
            alarmType.equals(MOTION_DESCRIPTION, ignoreCase = true) -> MOTION_DETECTION

            alarmType.equals(CHARGER_DESCRIPTION, ignoreCase = true) ->  CHARGER_DETECTION
            alarmType.equals(HANDSFREE_DESCRIPTION, ignoreCase = true) -> HANDS_FREE_DETECTION
            alarmType.equals(WIFI_DESCRIPTION, ignoreCase = true) -> WIFI_DETECTION
            alarmType.equals(BATTERY_FULL_DESCRIPTION, ignoreCase = true) -> BATTERY_FULL_DETECTION

            else -> null
        }
        if (detectionName != null) {
            stopDetectionService(detectionName,context)
        }
    }
    /**
     * Short-circuits on the first enabled key; each !! throws NullPointerException if
     * detectionChecker is still null.
     */
    private val anyDetectionEnabled = { context: Context ->
        (
            detectionChecker?.isEnabled(context, PROXIMITY_DETECTION)!! ||
                detectionChecker?.isEnabled(context, MOTION_DETECTION)!! ||

                detectionChecker?.isEnabled(context, CHARGER_DETECTION)!! ||
                detectionChecker?.isEnabled(context,HANDS_FREE_DETECTION)!! ||
                detectionChecker?.isEnabled(context,WIFI_DETECTION)!! ||
                detectionChecker?.isEnabled(context,BATTERY_FULL_DETECTION)!!)
    }
    /**
     * The last key resolved by toDetectionName, kept across calls on the same receiver.
     */
    private var lastDetection: String? = null
    /**
     * Unlike the other mappers, an unmatched type does not yield null here. It returns
     * lastDetection unchanged, which is null only if nothing has matched before on this instance.
     */
    private fun toDetectionName(mAlarmType: String?) : String?{
        when {
            mAlarmType.equals(MOBILE_THEFT_DESCRIPTION, ignoreCase = true) -> lastDetection = PROXIMITY_DETECTION
            mAlarmType.equals(MOTION_DESCRIPTION, ignoreCase = true) -> lastDetection = MOTION_DETECTION

            mAlarmType.equals(CHARGER_DESCRIPTION, ignoreCase = true) -> lastDetection =  CHARGER_DETECTION
            mAlarmType.equals(HANDSFREE_DESCRIPTION, ignoreCase = true) -> lastDetection = HANDS_FREE_DETECTION
            mAlarmType.equals(WIFI_DESCRIPTION, ignoreCase = true) -> lastDetection = WIFI_DETECTION
            mAlarmType.equals(BATTERY_FULL_DESCRIPTION, ignoreCase = true) -> lastDetection = BATTERY_FULL_DETECTION

        }
        return lastDetection
    }
    /**
     * Saves the flag as on, then starts DetectionService if none is running or restarts it if one
     * is, in both cases only while at least one detection is enabled.
     */
    private fun restartDetectionService(detectionName: String, context: Context) {
        runBlocking(Dispatchers.IO) {
           // Waits for the saved flag, so the checks below see it.
           updateDetection(context,detectionName,true)
        }
            if (!isServiceRunning(DetectionService::class.java, context)) {
               if (!anyDetectionEnabled(context)) return
                try {
                    // Starts through the application context; if startForegroundService throws,
                    // the plain startService call below is tried instead.
                    ContextCompat.startForegroundService(
                        MyApplication.appContext!!, Intent(MyApplication.appContext!!, DetectionService::class.java)
                    )
                } catch (e: Exception) {
                    context.startService(
                        Intent(MyApplication.appContext!!, DetectionService::class.java)
                    )
                }
            } else {
                // Stops the running service before starting it again, so the new start happens
                // after the flag change saved above.
                context.stopService(
                    Intent(
                        context,
                        DetectionService::class.java
                    )
                )
                // If the saved state leaves no detection enabled, the service stays stopped.
                if (!anyDetectionEnabled(context)) return
                try {
                    ContextCompat.startForegroundService(
                        MyApplication.appContext!!, Intent(MyApplication.appContext!!, DetectionService::class.java)
                    )
                } catch (e: Exception) {
                    context.startService(
                        Intent(MyApplication.appContext!!, DetectionService::class.java)
                    )
                }
            }

    }
    /**
     * Saves the flag as off, then leaves DetectionService stopped when nothing remains enabled, or
     * stops and starts it again when other detections are still on.
     */
    private fun stopDetectionService(detectionName: String,context: Context) {
        runBlocking(Dispatchers.IO) {
           updateDetection(context,detectionName,false)
        }
            // With no running service there is nothing to stop or restart, and the saved flag is
            // the only effect.
            if (!isServiceRunning(DetectionService::class.java, context)) return
            if (!anyDetectionEnabled(context)){
                context.stopService(Intent(context,DetectionService::class.java))
                return
            }
            context.stopService(Intent(context,DetectionService::class.java))
            if (!anyDetectionEnabled(context)) return
           try {
                ContextCompat.startForegroundService(
                    MyApplication.appContext!!, Intent(MyApplication.appContext!!, DetectionService::class.java)
                )
            } catch (e: Exception) {
                context.startService(
                    Intent(MyApplication.appContext!!, DetectionService::class.java)
                )
            }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
        /**
         * Values of the StartOrStartService extra: 0 runs the weekday check and 1 schedules.
         */
        private const val NEGATIVE = 0
        private const val START_POSITIVE = 1

        /**
         * Matched, ignoring case, against the AlarmType extra.
         */
        private const val MOBILE_THEFT_DESCRIPTION = "Avoid Mobile Theft"
        private const val MOTION_DESCRIPTION = "Motion Detection"
        private const val CHARGER_DESCRIPTION = "Charger Detection"
        private const val HANDSFREE_DESCRIPTION = "Handsfree Detection"
        private const val WIFI_DESCRIPTION = "Wi-Fi Detection"
        private const val BATTERY_FULL_DESCRIPTION = "Battery Full Detection"

        /**
         * Keys in the AntiTheftPref preferences, also passed as names to updateDetection and
         * isEnabled.
         */
        private const val PROXIMITY_DETECTION = "ProximityDetection"
        private const val MOTION_DETECTION = "MotionDetection"
        private const val CHARGER_DETECTION = "ChargerDetection"
        private const val HANDS_FREE_DETECTION = "HandsFreeDetection"
        private const val WIFI_DETECTION = "WifiDetection"
        private const val BATTERY_FULL_DETECTION = "BatteryFullDetection"
    }
}
