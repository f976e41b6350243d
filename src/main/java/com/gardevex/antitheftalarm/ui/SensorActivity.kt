/*
 * Drives the screen where one detection mode is armed, disarmed and, once triggered, left ringing
 * until the user stops it. onCreate sets up ads and button handlers, then shows either the ringing
 * layout or the idle layout, depending on the IsStartAlarm preference. After that,
 * updateSensorTitle decides selectedSensor and may register sensorReceiver, and initSensorState
 * must run after it because it reads the armed flag stored under that name. Arming goes through
 * activateAlarm, where a countdown writes the flag and starts DetectionService; disarming goes
 * through resetAlarm. State is shared through the "AntiTheftPref" preferences (per-mode flags,
 * IsStartAlarm, AlarmTriggered, SensorStartTime) and through AlarmSoundHolder.mediaPlayer.
 */
package com.gardevex.antitheftalarm.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.antitheft.app.ads.AdConfig
import com.antitheft.app.ads.AdsManager
import com.antitheft.app.ads.NativeAdLoader
import com.antitheft.app.common.AlarmSoundHolder
import com.antitheft.app.common.BaseActivity
import com.antitheft.app.common.Constants
import com.antitheft.app.databinding.ActivitySensorBinding
import com.antitheft.app.databinding.DialogOverlayPermissionBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.gardevex.antitheftalarm.services.DetectionService
import com.gardevex.antitheftalarm.utils.MyApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Locale

/**
 * Screen for a single detection mode; the companion functions take the activity as a parameter and
 * reach into its binding and private fields, so they can only run after onCreate has assigned
 * binding.
 */
@SuppressLint("SetTextI18n")
class SensorActivity : BaseActivity() {
    /**
     * Set by onBackPressed and cleared by activateAlarm; while true, a pending countdown finishes
     * without arming and taps on the ringing animation are ignored.
     */
    private var isBackPressed = false
    /**
     * Assigned in onCreate before any view is touched; resetAlarm and the click handlers depend on
     * it being set.
     */
    lateinit var binding: ActivitySensorBinding
    private var isSensorEnabled = false
    /**
     * Replaced on each activateAlarm call, so onBackPressed can cancel only the most recent
     * countdown.
     */
    private var alarmTimer: CountDownTimer? = null
    lateinit var adView: AdView
    /**
     * One of six mode names, empty until updateSensorTitle runs; it doubles as the preference key
     * of that mode's armed flag and as the prefix of the analytics event in resetAlarm.
     */
    private var selectedSensor: String = ""
    /**
     * Readiness flag seeded by registerSensorReceiver and updated by sensorReceiver; of the arm
     * handlers, only the hands-free branch reads it.
     */
    private var isSensorConnected = true
    /**
     * Passed to startActivityForResult from the permission dialog and matched in onActivityResult
     * to recognise the return from the overlay settings.
     */
    private var permissionRequestCode = 8833
    /**
     * Becomes true only when onPause actually unregistered the receiver, so onResume re-registers
     * only a receiver that had been registered before the pause.
     */
    private var receiverPaused = false
    var isReady = true
    /**
     * The preference is read on first access and then cached, so later writes to IsStartAlarm,
     * such as the one resetAlarm makes, are not seen by this activity instance.
     */
    private val startAlarmLazy: Lazy<Boolean> = lazy { getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("IsStartAlarm", false) }
    /**
     * Maps broadcasts to isSensorConnected; each action is checked in its own try block, so an
     * exception for one action does not skip the checks for the others.
     */
    private var sensorReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action == Intent.ACTION_POWER_CONNECTED) {
                    isSensorConnected = true
                }
                if (intent.action == Intent.ACTION_POWER_DISCONNECTED) {
                    isSensorConnected = false
                }
            } catch (e: Exception) {
            }
            try {
                if (intent.action == Intent.ACTION_HEADSET_PLUG) {
                    // The extra is 1 when a headset is plugged in and 0 when it is unplugged; the
                    // default of -1 for a missing extra matches neither branch, so the flag keeps
                    // its value.
                    val headSetState = intent.getIntExtra("state", -1)
                    if (headSetState == 1) {
                        isSensorConnected = true
                    }
                    if (headSetState == 0) {
                        isSensorConnected = false
                    }
                }
            } catch (e: Exception) {
            }
            try {
                if (intent.action == WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION) {
                    // A missing extra defaults to false, so the broadcast then counts as a
                    // disconnect.
                    val connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false)
                    if (connected) {
                        isSensorConnected = true
                    } else {
                        isSensorConnected = false
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        /**
         * Disarms the current mode and stops the ringing: the three preference flags are cleared
         * on IO coroutines, while the sound and views are changed right away on the calling
         * thread.
         */
        fun resetAlarm(activity: SensorActivity) {
            // Read before launching so the coroutine clears the key of the mode that was current
            // at call time.
            val sensorKey = activity.selectedSensor
            CoroutineScope(Dispatchers.IO).launch {
                activity.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).edit().putBoolean(sensorKey, false).apply()
            }
            // The !! throws if the application context has not been set, which would abort the
            // rest of the reset, including stopping the sound.
            MyApplication.appContext!!.let { context ->
                CoroutineScope(Dispatchers.IO).launch {
                    context.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).edit().putBoolean("IsStartAlarm", false).apply()
                }
            }
            MyApplication.appContext!!.let { context ->
                CoroutineScope(Dispatchers.IO).launch {
                    context.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).edit().putBoolean("AlarmTriggered", false).apply()
                }
            }
            Log.i("TAG", "init: called 2")
            try {
                // Only a player that is playing gets stopped, released and removed from the
                // holder; nulling the holder lets the next alarm create a fresh player.
                AlarmSoundHolder.mediaPlayer?.let {
                    if (it.isPlaying) {
                        AlarmSoundHolder.mediaPlayer?.stop()
                        AlarmSoundHolder.mediaPlayer?.reset()
                        AlarmSoundHolder.mediaPlayer?.release()
                        AlarmSoundHolder.mediaPlayer = null
                    }
                }
            } catch (_: Exception) {
            }
            Log.i("MyAlarmTag", "onCreate: 5")
            // Brings back the idle layout; showActivateState then hides the deactivate button and
            // turns the arm animation red and clickable again.
            activity.binding.animActivate.visibility = (View.VISIBLE)
            activity.binding.txtAlarmActivateStatus.visibility = (View.VISIBLE)
            activity.binding.animDeactivate.visibility = (View.GONE)
            activity.showActivateState()
            activity.onAlarmStopped()
            // The event name is the mode plus a suffix, for example "MotionDetection_deactivated".
            activity.logAnalyticsEvent(activity.selectedSensor + "_deactivated")
        }

        /**
         * Registering a null receiver for ACTION_BATTERY_CHANGED only returns the last sticky
         * battery intent and registers nothing; the !! throws if none is returned. It returns true
         * only for USB or AC power, so any other plugged value, and -1 when the extra is missing,
         * gives false.
         */
        fun isCharging(activity: SensorActivity): Boolean {
            val batteryStatus: Intent? = activity.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val status = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

            return status == BatteryManager.BATTERY_PLUGGED_USB || status == BatteryManager.BATTERY_PLUGGED_AC
        }

        /**
         * Reports whether the Wi-Fi network is connected; the !! throws if the manager returns no
         * Wi-Fi network info.
         */
        fun isNetworkConnected(activity: SensorActivity): Boolean {
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

            return mWifi!!.isConnected
        }

        /**
         * Arms the current mode after a fixed 3 * 1000 = 3000 ms countdown with 1000 ms ticks.
         * onTick is empty, so only onFinish has any effect.
         */
        fun activateAlarm(activity: SensorActivity) {
            // isBackPressed is reset only when binding is already set, so a back press followed by
            // a new arm tap still lets the new countdown finish.
            if (activity::binding.isInitialized) {
                Log.i("AlarmTesting", "activateAlarm: isInitialized")
                activity.isBackPressed = false
            }
            val zoomIn = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_animation)
            val zoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_animation)
            zoomIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            })

            zoomOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            })

            val sensorStartTimer = activity.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).getString("SensorStartTime", "")
            sensorStartTimer?.let {
                when (it) {
                    "5" -> {
                    }

                    "10" -> {
                    }

                    "15" -> {
                    }

                    "20" -> {
                    }

                    "25" -> {
                    }

                    "30" -> {
                    }
                }
            }
            val countDownTimer = object : CountDownTimer((3 * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // onBackPressed also cancels the timer; this check additionally keeps a
                    // countdown that finishes after a back press from arming.
                    if (!activity.isBackPressed) {
                        // The flag is written with apply before the service starts; apply updates
                        // the in-memory preferences at once, so the service and initSensorState
                        // can already read it as true.
                        activity.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).edit().putBoolean(activity.selectedSensor, true).apply()
                        activity.startService(Intent(activity, DetectionService::class.java))
                        activity.showSecuredState()
                    }
                }
            }
            activity.alarmTimer = countDownTimer
            countDownTimer.start()
        }

        fun showToast(activity: SensorActivity, it: String) {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * After the user returns from the overlay settings, the permission is checked again: if it is
     * still missing the dialog opens again, otherwise the grant is saved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == permissionRequestCode) { // Lock Screen Permission
            Log.d("MyTesting", "showGetPermissionDialog:1")
            checkOverlayPermission()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /**
     * Opens the permission dialog when the app cannot draw overlays. When it can, it stores
     * LockScreenOverlay as the string "true" (not a boolean, so readers must use getString) and
     * shows a thank-you toast. Any exception is ignored.
     */
    fun checkOverlayPermission() {
        try {
            Log.v("App", "Package Name: " + applicationContext.packageName)
            if (!Settings.canDrawOverlays(this@SensorActivity)) {
                this.showOverlayPermissionDialog()
            } else {
                val context: Context = this
                CoroutineScope(Dispatchers.IO).launch {
                    context.getSharedPreferences("AntiTheftPref", MODE_PRIVATE).edit().putString("LockScreenOverlay", "true").apply()
                }
                Toast.makeText(this, resources.getString(R.string.thank_you_you_can_now_activate_the_alarm), Toast.LENGTH_SHORT).show()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Order matters: binding is inflated and set as the content view before ad setup and click
     * wiring touch any view, and the title and state are set last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setApplicationLanguage(resources.configuration)
        binding = ActivitySensorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdsManager().initialize()
        Log.i("AlarmTesting", "onCreate: ")
        // Ads are loaded only when the premium flag is false; premium users get the native ad area
        // hidden.
        if (!getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("AntiTheftPremiumPref", false)) {
            Log.i("MyAds", "Constants.NATIVE_SENSOR_LAYOUT = ${Constants.NATIVE_SENSOR_LAYOUT}")
            // The constant chooses the ad format: values below 100 load a native ad into
            // clAdsLayout using that value, and anything else uses the collapsible banner
            // container.
            if (Constants.NATIVE_SENSOR_LAYOUT < 100) {
                Log.i("MyAds", "loadNativeAd: 1")
                binding.adViewContainer.visibility = View.GONE
                binding.clAdsLayout.visibility = View.VISIBLE
                NativeAdLoader(this).loadNativeAd(binding.clAdsLayout, binding.adsLayout.admobNativeContainer, Constants.NATIVE_SENSOR_LAYOUT, resources.getString(R.string.main_native), "", 1, "") {}
            } else {
                Log.i("MyAds", "loadNativeAd: 2")
                binding.adViewContainer.visibility = View.VISIBLE
                binding.clAdsLayout.visibility = View.GONE
                // The banner container is hidden when the remote config hides collapsible banners
                // or when no network is available, so no AdView is created in that case.
                if (AdConfig.hideCollapsibleBanner || !isNetworkAvailable(this)) binding.adViewContainer.visibility = View.GONE
                else {
                    adView = AdView(this)

                    binding.adViewContainer.addView(adView)
                    adView.adUnitId = resources.getString(R.string.collapse_banner)
                    val extras = Bundle()
                    // This AdMob extra asks for a banner that is collapsible and anchored at the
                    // bottom.
                    extras.putString("collapsible", "bottom")
                    val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                    val display = windowManager.defaultDisplay
                    // Screen width is converted to dp; for example, 1080 px at density 2.75 gives
                    // 392.7, which toInt truncates to 392.
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val adSize = AdSize.a(this, (outMetrics.widthPixels / outMetrics.density).toInt())
                    adView.adSize = adSize
                    adView.loadAd(adRequest)
                    adView.adListener = object : AdListener() {}
                }

            }
        } else {
            binding.clAdsLayout.visibility = View.GONE
        }

        // Set click listener on deactivate button
        binding.animDeactivate.setOnSafeClickListener {
            // Tapping the ringing animation only switches back to the arm layout and shows the
            // deactivate button; the sound and preference flags are cleared only by that button
            // through resetAlarm.
            if (!isBackPressed) {

                binding.animDeactivate.cancelAnimation()
                binding.animDeactivate.progress = 1F
                binding.appbar.appbarBackBtn.visibility = (View.VISIBLE)
                binding.animDeactivate.visibility = (View.GONE)
                binding.animActivate.visibility = (View.VISIBLE)
                binding.txtAlarmActivateStatus.visibility = (View.VISIBLE)
                showActivateState()
                binding.btnDeActivateDetection.visibility = (View.VISIBLE)

            }
        }
        binding.btnDeActivateDetection.setOnSafeClickListener {
            // resetAlarm ends with showActivateState, so the final look is the red Activate state;
            // the Secured text set first is overwritten.
            showSecuredState()
            resetAlarm(this)
        }

        // Set click listener on back button
        binding.appbar.appbarBackBtn.setOnSafeClickListener {
            onBackPressed()
        }

        // Set click listener on arm alarm button
        binding.animActivate.setOnSafeClickListener {
            // Each mode stores its SensorStartTime string and then checks its precondition. For
            // example, Wi-Fi shows a toast instead of arming when Wi-Fi is not connected. An empty
            // or unknown selectedSensor matches no branch, so the tap does nothing.
            when (selectedSensor) {
                "ProximityDetection" -> {
                    getSharedPreferences("AntiTheftPref", MODE_PRIVATE)
                        .edit()
                        .putString("SensorStartTime", "5")
                        .apply()
                    activateAlarm(this)
                }


                "BatteryFullDetection" -> {
                    getSharedPreferences("AntiTheftPref", MODE_PRIVATE)
                        .edit()
                        .putString("SensorStartTime", "30")
                        .apply()

                    // Battery-full arming uses the same USB/AC charging check as the charger mode.
                    if (!isCharging(this)) {
                        showToast(this, resources.getString(R.string.battery_is_not_full_or_not_charging))
                    } else {
                        activateAlarm(this)
                    }

                }

                "MotionDetection" -> {
                    getSharedPreferences("AntiTheftPref", MODE_PRIVATE)
                        .edit()
                        .putString("SensorStartTime", "15")
                        .apply()
                    activateAlarm(this)
                }

                "WifiDetection" -> {
                    getSharedPreferences("AntiTheftPref", MODE_PRIVATE)
                        .edit()
                        .putString("SensorStartTime", "20")
                        .apply()
                    if (!isNetworkConnected(this)) {
                        showToast(this, resources.getString(R.string.wifi_is_not_connected))
                    } else {
                        activateAlarm(this)
                    }
                }

                "ChargerDetection" -> {
                    getSharedPreferences("AntiTheftPref", MODE_PRIVATE)
                        .edit()
                        .putString("SensorStartTime", "5")
                        .apply()
                    val sensorActivity = this
                    val lambdaFunction: () -> Unit = {
                        if (!isCharging(sensorActivity)) {
                            showToast(sensorActivity, sensorActivity.getString(R.string.charger_is_not_connected))
                        } else {
                            activateAlarm(sensorActivity)
                        }
                    }
                    lambdaFunction.invoke()
                }

                "HandsFreeDetection" -> {
                    getSharedPreferences("AntiTheftPref", MODE_PRIVATE)
                        .edit()
                        .putString("SensorStartTime", "10")
                        .apply()
                    // isSensorConnected starts false for this mode in registerSensorReceiver, so
                    // arming works only after a headset broadcast has reported state 1.
                    if (!isSensorConnected) {
                        showToast(this, resources.getString(R.string.headset_is_not_connected))
                    } else {
                        activateAlarm(this)
                    }
                }
            }
        }

        // Ringing state: pendingTitle is set from the detectedSensor preference so that
        // updateSensorTitle, which runs later in onCreate, picks the mode that fired.
        if (startAlarmLazy.value) {
            Log.d("Northwind", "onSensorActivity: startAlarm ")
            MainActivity.pendingTitle = getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getString("detectedSensor", "")
            Log.d("Northwind", "selectedSensor: ${MainActivity.pendingTitle} ")
            Log.i("MyAlarmTag", "onCreate: 1")
            // The view changes are posted back to the main thread, so they happen after onCreate
            // has returned; the back button is hidden so the alarm can only be stopped from the
            // screen.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    binding.animActivate.visibility = (View.GONE)
                    binding.btnDeActivateDetection.visibility = (View.GONE)
                    binding.txtAlarmActivateStatus.visibility = (View.GONE)
                    binding.animDeactivate.visibility = (View.VISIBLE)
                    binding.animDeactivate.g()
                    // A repeat count of -1 makes the Lottie animation loop until it is cancelled.
                    binding.animDeactivate.repeatCount = -1
                    binding.appbar.appbarBackBtn.visibility = (View.GONE)
                    // AlarmTriggered makes the sound start only once per alarm, even if the
                    // activity is created again; resetAlarm clears it for the next alarm.
                    if (!getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("AlarmTriggered", false)) {
                        MyApplication.appContext!!.let { context ->
                            CoroutineScope(Dispatchers.IO).launch {
                                context.getSharedPreferences("AntiTheftPref", MODE_PRIVATE).edit().putBoolean("AlarmTriggered", true).apply()
                            }
                        }
                        val alarmSoundUri: Uri = Uri.parse("android.resource://" + packageName + "/raw/sound_4")
                        try {
                            CoroutineScope(Dispatchers.Main).launch {
                                // The player is kept in the shared holder, so resetAlarm can stop
                                // it from any SensorActivity instance; looping keeps it playing
                                // until then.
                                AlarmSoundHolder.mediaPlayer = MediaPlayer.create(this@SensorActivity, R.raw.sound_4)
                                AlarmSoundHolder.mediaPlayer?.isLooping = true
                                AlarmSoundHolder.mediaPlayer?.start()
                            }
                        } catch (e: Exception) {
                        }
                        val serviceRunning = DetectionService.isRunning
                    }
                }
            }
        } else {
            // Idle layout; initSensorState then decides whether it shows Activate or Secured.
            Log.i("MyAlarmTag", "onCreate: 2")
            binding.animActivate.visibility = (View.VISIBLE)
            binding.txtAlarmActivateStatus.visibility = (View.VISIBLE)
            binding.animDeactivate.visibility = (View.GONE)
            binding.appbar.appbarBackBtn.visibility = (View.VISIBLE)
        }
        // initSensorState needs the selectedSensor that updateSensorTitle sets, so the two calls
        // stay in this order; a failure is only logged and leaves the layout as set above.
        try {
            updateSensorTitle()
            initSensorState()
        } catch (e: Exception) {
            Log.i("TAG", "onCreate: Some Error Occurred While Opening Sensor Activity -> ", e)
        }
    }

    /**
     * Seeds isSensorConnected and builds the action filter for the current mode. Wi-Fi and
     * hands-free start as false and wait for a broadcast; the other modes start as true. Modes
     * with no actions still register with an empty filter, which lets the unregister in onPause
     * succeed.
     */
    fun registerSensorReceiver() {
        val intentFilter = IntentFilter()
        when (selectedSensor) {
            "ProximityDetection" -> {
                isSensorConnected = true
            }

            "BatteryFullDetection" -> {
                isSensorConnected = true
            }

            "MotionDetection" -> {
                isSensorConnected = true
            }

            "WifiDetection" -> {
                isSensorConnected = false
                intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
            }

            "ChargerDetection" -> {
                isSensorConnected = true
                intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
                intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            }

            "HandsFreeDetection" -> {
                isSensorConnected = false
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
            }
        }
        registerReceiver(sensorReceiver, intentFilter)
    }

    /**
     * Turns MainActivity.pendingTitle into the app-bar title and selectedSensor, and registers the
     * receiver for Wi-Fi, charger, hands-free and battery-full. Any other value leaves the title
     * unchanged and takes selectedSensor from the detectedSensor preference.
     */
    fun updateSensorTitle() {
        // Only the back button is left visible in the app bar.
        binding.appbar.appbarMenuBtn.visibility = (View.INVISIBLE)
        binding.appbar.appbarBackBtn.visibility = (View.VISIBLE)
        binding.appbar.appbarEndBtn.visibility = (View.INVISIBLE)
        binding.appbar.appbarEndIcon.visibility = (View.INVISIBLE)
        when (MainActivity.pendingTitle) {
            "ProximityDetection" -> {
                Log.d("Northwind", "onSensorActivity: ProximityDetection ")
                binding.appbar.appbarTitle.text = resources.getString(R.string.proximity_detection)
                selectedSensor = "ProximityDetection"
            }

            "MotionDetection" -> {
                Log.d("Northwind", "onSensorActivity: Motion Detection ")
                binding.appbar.appbarTitle.text = resources.getString(R.string.motion_detection)
                selectedSensor = "MotionDetection"

            }

            "WifiDetection" -> {
                Log.d("Northwind", "onSensorActivity: Wi-Fi Detection ")

                binding.appbar.appbarTitle.text = resources.getString(R.string.wi_fi_detection)
                selectedSensor = "WifiDetection"
                registerSensorReceiver()
            }

            "ChargerDetection" -> {
                Log.d("Northwind", "onSensorActivity: Motion Detection ")
                binding.appbar.appbarTitle.text = resources.getString(R.string.charger_detection)
                selectedSensor = "ChargerDetection"
                registerSensorReceiver()
            }

            "HandsFreeDetection" -> {
                Log.d("Northwind", "onSensorActivity: Handsfree Detection ")
                binding.appbar.appbarTitle.text = resources.getString(R.string.handsfree_detection)
                selectedSensor = "HandsFreeDetection"
                registerSensorReceiver()
            }

            "BatteryFullDetection" -> {
                Log.d("Northwind", "onSensorActivity: Battery Full Detection ")
                binding.appbar.appbarTitle.text = resources.getString(R.string.battery_full_detection)
                selectedSensor = "BatteryFullDetection"
                registerSensorReceiver()
            }

            else -> {
                Log.d("Northwind", "onSensorActivity: else ")
                Log.d("Northwind", "onSensorActivity2: $selectedSensor ")
                Log.i("MyInitTag", "init: 5")
                selectedSensor = getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getString("detectedSensor", "").toString()
            }
        }

    }

    /**
     * Red tint and a clickable arm animation; the KeyPath "**" matches every layer of the Lottie
     * composition, so the whole animation is recoloured.
     */
    fun showActivateState() {
        binding.btnDeActivateDetection.visibility = (View.GONE)
        binding.animActivate.isClickable = (true)
        binding.animActivate.isEnabled = (true)
        binding.txtAlarmActivateStatus.text = resources.getString(R.string.activate)
        binding.animActivate.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
            PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Green tint, and the arm animation is disabled so an armed mode cannot be armed again until
     * it is reset.
     */
    fun showSecuredState() {
        binding.txtAlarmActivateStatus.text = resources.getString(R.string.secured)
        binding.animActivate.isClickable = false
        binding.animActivate.isEnabled = false
        binding.animActivate.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
            PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Builds a non-cancelable dialog, so only its two buttons close it. For the matching
     * manufacturer string it shows an animated guide loaded with Glide and opens that vendor's
     * permission editor; otherwise it opens the standard overlay settings for this package. Both
     * results come back through onActivityResult.
     */
    fun showOverlayPermissionDialog() {
        val getPermissionDialogBinding = DialogOverlayPermissionBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(getPermissionDialogBinding.root)
        dialog.setCancelable(false)
        if ("xiaomi" == Build.MANUFACTURER.lowercase(Locale.ROOT)) {
            getPermissionDialogBinding.ivPermissionGuide.visibility = (View.VISIBLE)
            Glide.with(this).load(R.raw.app_overlay_permissions).into(getPermissionDialogBinding.ivPermissionGuide)

        } else getPermissionDialogBinding.ivPermissionGuide.visibility = (View.GONE)
        getPermissionDialogBinding.btnAllow.setOnSafeClickListener {
            val intent: Intent
            try {
                if ("xiaomi" == Build.MANUFACTURER.lowercase(Locale.ROOT)) {
                    intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", packageName)
                    startActivityForResult(intent, permissionRequestCode)
                } else {
                    intent =
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                    startActivityForResult(intent, permissionRequestCode)
                }
            } catch (e: ActivityNotFoundException) {
                // If no settings screen can handle the intent, the failure is only logged, and the
                // dialog is still dismissed below.
                Log.d("MyTesting", "showGetPermissionDialog: $e")
            }
            dialog.dismiss()
        }

        getPermissionDialogBinding.btnCancel.setOnSafeClickListener {
            dialog.dismiss()
        }
        val wmlp = WindowManager.LayoutParams()

        // The window attributes are copied and then widened to full width with wrapped height; the
        // transparent background lets the layout's own background shape show.
        wmlp.copyFrom(dialog.window?.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes = wmlp
        dialog.show()
    }

    /**
     * Marks the back press and cancels any pending countdown so arming never completes.
     */
    override fun onBackPressed() {
        BackPressHelper.onBackPressed()
        isBackPressed = true
        alarmTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws for a receiver that is not registered, for example in
            // modes that never registered one; the exception skips setting receiverPaused.
            unregisterReceiver(sensorReceiver)
            receiverPaused = true

        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-registers only what onPause removed, which also re-seeds isSensorConnected for the
        // mode.
        if (receiverPaused) {
            receiverPaused = false
            registerSensorReceiver()
        }
    }

    /**
     * Loads the armed flag for selectedSensor; the six per-mode flags are read only for the log.
     * When the screen is not ringing, it shows either the red Activate state or the green Secured
     * state with the deactivate button.
     */
    private fun initSensorState() {
        binding.animActivate.g()
        isSensorEnabled = getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean(selectedSensor, false)
        val proximity = getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("ProximityDetection", false)
        val motion = getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("MotionDetection", false)
        val charger = getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("ChargerDetection", false)
        val handfree = getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("HandsFreeDetection", false)
        val wifi = getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("WifiDetection", false)
        val batteryfull = getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("BatteryFullDetection", false)

        Log.i(
            "myTestingTag", "init:\n" +
                    "proximity=> $proximity,\n" +
                    "motion=> $motion,\n" +
                    "charger=> $charger,\n" +
                    "handsfree=> $handfree,\n" +
                    "wifi=> $wifi,\n" +
                    "battery=> $batteryfull"
        )
        if (isSensorEnabled) {
            if ((selectedSensor == "ChargerDetection"))
                selectedSensor == "WifiDetection"
            selectedSensor == "HandsFreeDetection"
        }
        // In the ringing state this block is skipped, so the layout posted from onCreate stays in
        // place.
        if (!startAlarmLazy.value) {
            Log.i("MyInitTag", "init: 1")
            if (!isSensorEnabled) {
                Log.i("MyInitTag", "init: 2")
                Log.i("MyAlarmTag", "onCreate: 3")

                binding.animActivate.visibility = (View.VISIBLE)
                showActivateState()
            } else {
                Log.i("MyInitTag", "init: 3")
                Log.i("MyAlarmTag", "onCreate: 4")
                binding.animActivate.visibility = (View.VISIBLE)
                showSecuredState()
                binding.btnDeActivateDetection.visibility = (View.VISIBLE)
            }
        }
    }


}
