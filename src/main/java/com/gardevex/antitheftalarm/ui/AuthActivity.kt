/*
 * A PIN screen that sets up, checks or changes a PIN and can switch off a triggered alarm, shown
 * over the lock screen when the keyguard is up. onCreate inflates the views, registers the static
 * instance and calls setupLockScreen, which reads intent extras and stored preferences to pick
 * update, verify-only or default mode, and may start the camera with an Intruders folder.
 * onPostCreate then hands this activity to each keypad, fingerprint and text-watcher listener, so
 * the mode flags must be set before any input arrives. PIN checks go to a background executor
 * through executeAsync, and dismissAlarm clears alarm state, stops the shared media player and
 * opens the next screen.
 */
package com.gardevex.antitheftalarm.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import b.e.b.k1

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.databinding.ActivityAuthBinding
import com.gardevex.antitheftalarm.utils.AlarmSoundHolder
import com.gardevex.antitheftalarm.utils.AppPreferences
import com.gardevex.antitheftalarm.utils.BaseActivity
import com.gardevex.antitheftalarm.utils.MyApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@SuppressLint("SetTextI18n")
class AuthActivity : BaseActivity() {
    lateinit var binding: ActivityAuthBinding
    /**
     * Starts true and is read in update mode to decide whether the old PIN is asked for first;
     * verify-only and default modes set it to false.
     */
    var isPinRequired: Boolean = true
    /**
     * True when the next entry is checked against the stored PIN rather than saved as a new one;
     * default mode copies it from "isPinCreated".
     */
    var isPreviousPinStep: Boolean = false
    var pendingPin: String = ""
    /**
     * Read once, on first access; later writes to "isPinCreated" during this activity's life are
     * not seen through it.
     */
    val pinCreatedLazy =
        lazy {
            getSharedPreferences("AntiTheftPref", MODE_PRIVATE).getBoolean("isPinCreated", false)
        }

    lateinit var preferences: AppPreferences

    /**
     * Filled from the "detectedSensor" preference in setupLockScreen; dismissAlarm uses it to
     * switch off that sensor's flag and then clears the stored value.
     */
    var detectedSensor = ""
    /**
     * Set from the "update" and "verifyOnly" intent extras; if both are present, "update" wins.
     */
    var isUpdateMode: Boolean = false
    var isVerifyOnly: Boolean = false

    /**
     * Taken from the "keyid" extra and, together with the stored "IsStartAlarm", decides whether
     * restoreAlarmOnBoot runs.
     */
    var isAlarmKeyId: Boolean = false
    var cameraProvider: k1? = null
    var intrudersDir: File? = null
    /**
     * Only initialized when the camera branch of setupLockScreen runs, so onDestroy checks
     * isInitialized before shutting it down.
     */
    lateinit var cameraExecutor: ExecutorService
    lateinit var appExecutors: AppExecutors

    var isLocked: Boolean = false
    var isAlarmActive: Boolean = true

    companion object {
        /**
         * Points at the newest created activity; onDestroy clears it only if it still refers to
         * itself, so an older instance being destroyed does not wipe a newer one.
         */
        var instance: AuthActivity? = null

        fun shakeView(context: AuthActivity) {
            // Rotates the dots 0, 10, -10, 0 degrees in 50 ms; repeatCount 5 plays it 6 times,
            // about 300 ms in all.
            val shakeAnimation =
                ObjectAnimator.ofFloat(
                    context.binding.dotsLayout,
                    "rotation",
                    0f,
                    10f,
                    -10f,
                    0f,
                )
            shakeAnimation.repeatCount = 5
            shakeAnimation.duration = 50
            shakeAnimation.start()
        }

        val CAMERA_PERMISSIONS =
            arrayOf(
                Manifest.permission.CAMERA,
            )

        /**
         * Returns the stored "SensorDeactivateTime", or 0 when it was never written.
         */
        fun getSensorDeactivateTime(context: AuthActivity): Long {
            val preferences = context.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE)
            return preferences.getLong("SensorDeactivateTime", 0) ?: 0
        }

        /**
         * Re-runs setupLockScreen, which also replaces appExecutors and the preferences field.
         */
        fun reloadSetup(activity: AuthActivity) {
            activity.setupLockScreen()
        }

    }


    @SuppressLint("WrongThread")
    private fun setupLockScreen() {
        appExecutors = AppExecutors()
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The show-when-locked setup runs only while the keyguard is showing; API 27 and later use
        // the activity methods, older versions use window flags, which also add fullscreen.
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            Log.d("RestartMyPhone", "AuthActivity 1")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                Log.d("RestartMyPhone", "AuthActivity 2")
                setShowWhenLocked(true)
                setTurnScreenOn(true)
            } else {
                Log.d("RestartMyPhone", "AuthActivity 3")
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                )
            }
        }
        preferences = AppPreferences()
        // "verifyOnly" is honored only when a PIN already exists; otherwise it falls back to the
        // same sensor lookup as the default branch.
        if (intent.hasExtra("update")) {
            isUpdateMode = true
        } else if (intent.hasExtra("verifyOnly")) {
            if (preferences.getBoolean(this, "isPinCreated")) {
                isVerifyOnly = true
            } else {
                detectedSensor = preferences.getString(this, "detectedSensor")!!
            }
        } else {
            detectedSensor = preferences.getString(this, "detectedSensor")!!
        }

        // This read replaces whatever the branches above set, so detectedSensor always matches the
        // stored preference in every mode.
        detectedSensor = preferences.getString(this, "detectedSensor")!!
        // Only these six sensor names show the PIN layout and call the blink setup; any other
        // value, including an empty string, leaves the layout's default visibility.
        when (detectedSensor) {
            "ProximityDetection",
            "BatteryFullDetection",
            "MotionDetection",
            "WifiDetection",
            "ChargerDetection",
            "HandsFreeDetection",
            -> {
                binding.pinLayout.visibility = View.VISIBLE
                startBlinkAnimation()
            }
        }

        // This local hides the AppPreferences field, which is why the default branch below reaches
        // it through this.preferences.
        val preferences = getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE)
        val buttonToggle = preferences.getBoolean("buttonToggle", false)
        // Both camera permission and the "buttonToggle" preference are required; the folder
        // filesDir/Intruders/ is created with mkdirs when it is missing.
        if (hasCameraPermission() && buttonToggle) {
            startCamera()
            val intrudersDirPath = "${filesDir?.absolutePath}${File.separator}Intruders${File.separator}"
            val intrudersDirectory = File(intrudersDirPath)
            if (!intrudersDirectory.exists()) {
                intrudersDirectory.mkdirs()
            }
            intrudersDir = intrudersDirectory
            cameraExecutor = Executors.newSingleThreadExecutor()
        }

        if (isUpdateMode) {
            binding.btnBackPressed.visibility = View.VISIBLE
            binding.keyboard.fingerprintButton.visibility = View.INVISIBLE
            // On a first setup in update mode isPinRequired is still true here, so the old PIN is
            // asked for before a new one.
            if (isPinRequired) {
                isPreviousPinStep = true
                binding.pinHeading.text = resources.getString(R.string.enter_previous_pin)
            } else {
                isPreviousPinStep = false
                binding.pinHeading.text = resources.getString(R.string.enter_new_pin)
            }
        } else if (isVerifyOnly) {
            binding.btnBackPressed.visibility = View.GONE
            isPinRequired = false
            isPreviousPinStep = true
            binding.pinHeading.text = resources.getString(R.string.enter_pin_to_start_applictaion)
        } else {
            isPinRequired = false
            // For example, with no PIN created yet this is false, so the entry creates a PIN
            // instead of checking one.
            isPreviousPinStep = this.preferences.getBoolean(this, "isPinCreated")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bar colors are set on the window before super.onCreate and before the content view is
        // attached.
        window?.statusBarColor = ContextCompat.getColor(this, R.color.app_main_background)
        window?.navigationBarColor = ContextCompat.getColor(this, R.color.app_main_background)
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        binding = ActivityAuthBinding.inflate(inflater)
        setContentView(binding.root)
        // Raised while this screen exists and lowered again in onDestroy.
        BaseActivity.authActivityOpen = true
        instance = this
        // The fingerprint button is shown only when a non-empty "AuthenticationPin" is stored;
        // setupLockScreen, called next, hides it again in update mode.
        if (this.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).getString("AuthenticationPin", "") != "") {
            binding.keyboard.fingerprintButton.visibility = View.VISIBLE
        }
        setupLockScreen()
        try {
            val extras: Bundle? = this.intent.extras
            // Restoring after boot needs both the "keyid" extra and a stored "IsStartAlarm"; it
            // runs on the IO dispatcher in a scope not tied to this activity, and any exception
            // here is ignored so creation continues.
            isAlarmKeyId = extras?.getBoolean("keyid") ?: false
            val isAlarmStarted =
                MyApplication.applicationInstance!!.getSharedPreferences("AntiTheftPref", MODE_PRIVATE)
                    .getBoolean("IsStartAlarm", false)
            if (isAlarmKeyId) {
                if (isAlarmStarted) {
                    CoroutineScope(
                        Dispatchers.IO,
                    ).launch {
                        restoreAlarmOnBoot()
                    }
                }
            }
        } catch (e: Exception) {
        }

        // With no PIN created, the sub-heading is hidden and the main heading asks for a new PIN.
        if (!pinCreatedLazy.value) {
            binding.pinHeading.visibility = View.INVISIBLE
            binding.pinMainHeading.text = resources.getString(R.string.create_new_pin)
        }
    }

    override fun onDestroy() {
        BaseActivity.authActivityOpen = false
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
        if (this::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val preferences = getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE)

        // The forget-password button appears only when a PIN is stored.
        if (preferences.getString("AuthenticationPin", "") == "") binding.forgetPasswordButton.visibility = View.GONE else binding.forgetPasswordButton.visibility = View.VISIBLE

        // Each listener receives this activity so it can read and change its mode flags and views.
        binding.keyboard.fingerprintButton.setOnClickListener(KeypadListener1(this))
        binding.btnBackPressed.setOnClickListener(KeypadListener2(this))
        binding.forgetPasswordButton.setOnClickListener(KeypadListener3(this))
        binding.pinEd.addTextChangedListener(PinTextWatcher(this))
        binding.keyboard.key0.setOnClickListener(KeypadListener4(this))
        binding.keyboard.key1.setOnClickListener(KeypadListener5(this))
        binding.keyboard.key2.setOnClickListener(KeypadListener6(this))
        binding.keyboard.key3.setOnClickListener(KeypadListener7(this))
        binding.keyboard.key4.setOnClickListener(KeypadListener8(this))
        binding.keyboard.key5.setOnClickListener(KeypadListener9(this))
        binding.keyboard.key6.setOnClickListener(KeypadListener10(this))
        binding.keyboard.key7.setOnClickListener(KeypadListener11(this))
        binding.keyboard.key8.setOnClickListener(KeypadListener12(this))
        binding.keyboard.key9.setOnClickListener(KeypadListener13(this))
        binding.keyboard.keyDelete.setOnClickListener(KeypadListener14(this))
    }

    /**
     * Runs AuthRunnable with both PIN strings on appExecutors.networkExecutor, off the main
     * thread; setupLockScreen must have created appExecutors first, or the lateinit access throws.
     */
    fun executeAsync(userPin: String, pin: String) {
        appExecutors.networkExecutor.execute(
            AuthRunnable(
                userPin,
                pin,
                this@AuthActivity,
            ),
        )
    }

    /**
     * Configures a 500 ms fade from 0 to 1 alpha, starting after 20 ms and reversing endlessly.
     */
    fun startBlinkAnimation() {
        val blinkAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 500
            startOffset = 20
            repeatMode = Animation.REVERSE  // Animation keeps reversing after completing a cycle
            repeatCount = Animation.INFINITE  // Repeat infinitely
        }
    }


    var cancellationSignal: CancellationSignal? = null

    /**
     * Each call replaces the stored signal with a new one whose cancel listener gets this
     * activity.
     */
    fun createCancellationSignal(): CancellationSignal {
        cancellationSignal = CancellationSignal()
        cancellationSignal?.setOnCancelListener(CancelListener(this))
        return cancellationSignal!!
    }

    /**
     * The provider arrives asynchronously; the listener runs on the main executor once the future
     * completes.
     */
    fun startCamera() {
        Log.d("AmbLogs", "Camera Started")
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener(CameraFutureListener(future, this), ContextCompat.getMainExecutor(this))
    }

    /**
     * True only when every permission in CAMERA_PERMISSIONS is granted, which is currently just
     * CAMERA.
     */
    fun hasCameraPermission(): Boolean {
        return CAMERA_PERMISSIONS.all { permission ->
            ContextCompat.checkSelfPermission(baseContext, permission) ==
                PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Turns on the first pinLength dots; for example 2 lights dots 1 and 2 and clears 3 and 4.
     * Values outside 0 to 4 leave the dots unchanged.
     */
    fun updatePinDots(pinLength: Int) {
        when (pinLength) {
            0 -> {
                binding.dot1.setImageResource(R.drawable.ic_pin_off)
                binding.dot2.setImageResource(R.drawable.ic_pin_off)
                binding.dot3.setImageResource(R.drawable.ic_pin_off)
                binding.dot4.setImageResource(R.drawable.ic_pin_off)
            }
            1 -> {
                binding.dot1.setImageResource(R.drawable.ic_pin_on)
                binding.dot2.setImageResource(R.drawable.ic_pin_off)
                binding.dot3.setImageResource(R.drawable.ic_pin_off)
                binding.dot4.setImageResource(R.drawable.ic_pin_off)
            }
            2 -> {
                binding.dot1.setImageResource(R.drawable.ic_pin_on)
                binding.dot2.setImageResource(R.drawable.ic_pin_on)
                binding.dot3.setImageResource(R.drawable.ic_pin_off)
                binding.dot4.setImageResource(R.drawable.ic_pin_off)
            }
            3 -> {
                binding.dot1.setImageResource(R.drawable.ic_pin_on)
                binding.dot2.setImageResource(R.drawable.ic_pin_on)
                binding.dot3.setImageResource(R.drawable.ic_pin_on)
                binding.dot4.setImageResource(R.drawable.ic_pin_off)
            }
            4 -> {
                binding.dot1.setImageResource(R.drawable.ic_pin_on)
                binding.dot2.setImageResource(R.drawable.ic_pin_on)
                binding.dot3.setImageResource(R.drawable.ic_pin_on)
                binding.dot4.setImageResource(R.drawable.ic_pin_on)
            }
        }
    }

    /**
     * Alarm flags are cleared first, then the sound is stopped, the sensor flag is reset and the
     * next screen is chosen; finish runs on every path.
     */
    fun dismissAlarm() {
        AppPreferences()?.putBoolean(MyApplication.applicationInstance!!, "IsStartAlarm", false)
        AppPreferences().putBoolean(MyApplication.applicationInstance!!, "AlarmTriggered", false)
        try {
            // The player is released and nulled only while it is playing; any error while stopping
            // it is ignored.
            if (AlarmSoundHolder.mediaPlayer != null && AlarmSoundHolder.mediaPlayer?.isPlaying == true) {
                AlarmSoundHolder.mediaPlayer?.stop()
                AlarmSoundHolder.mediaPlayer?.reset()
                AlarmSoundHolder.mediaPlayer?.release()
                AlarmSoundHolder.mediaPlayer = null
            }
        } catch (e: Exception) {
        }
        isAlarmActive = false
        // Switches off the preference named after the triggering sensor; an unknown or empty name
        // changes nothing, and the stored sensor name is cleared either way.
        when (detectedSensor) {
            "ProximityDetection" -> preferences.putBoolean(this, "ProximityDetection", false)
            "BatteryFullDetection" -> preferences.putBoolean(this, "BatteryFullDetection", false)
            "MotionDetection" -> preferences.putBoolean(this, "MotionDetection", false)
            "WifiDetection" -> preferences.putBoolean(this, "WifiDetection", false)
            "ChargerDetection" -> preferences.putBoolean(this, "ChargerDetection", false)

            "HandsFreeDetection" -> preferences.putBoolean(this, "HandsFreeDetection", false)
        }

        preferences.putString(this, "detectedSensor", "")

        onAlarmDismissed()
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Navigation happens only when the keyguard is not showing. openSettingsAfterAuth "Yes"
        // opens Settings and resets it to "No"; otherwise a stored "PRESSED" opens MainActivity,
        // and anything else opens AddRecoveryEmailActivity.
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            val data = this.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).getBoolean("PRESSED", false)
            if (SettingsActivity.openSettingsAfterAuth == "Yes") {
                val settingsActivity = Intent(this, SettingsActivity::class.java)
                startActivity(settingsActivity)
                SettingsActivity.openSettingsAfterAuth = "No"
            } else if (data) {
                val mainActivity = Intent(this, MainActivity::class.java)
                startActivity(mainActivity)
            } else {
                val homeActivity = Intent(this, AddRecoveryEmailActivity::class.java)
                startActivity(homeActivity)
            }
        }
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 10 is handled: a granted permission starts the camera, and a denied
        // one shows a short toast.
        if (requestCode == 10) {
            if (hasCameraPermission()) {
                startCamera()
            } else {
                Log.d("abcd", "onRequestPermissionsResult: Not Granted")
                Toast.makeText(
                    this,
                    resources.getString(R.string.permission_not_granted_by_user),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
