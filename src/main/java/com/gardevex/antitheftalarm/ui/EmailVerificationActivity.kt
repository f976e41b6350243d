/*
 * Runs the screen where the user enters a six-digit code sent to their email address, while a
 * timer runs. onCreate inflates the layout, starts VerificationTimer, lets the screen show over
 * the lock screen, reads the address from the intent and sends the code request on a background
 * coroutine. onPostCreate then hands this activity to a listener for the back button, the PIN
 * field and each keypad key, so it must run after onCreate has set binding. updatePinIndicators
 * lights one dot per entered digit, and onDestroy stops the timer.
 */
package com.gardevex.antitheftalarm.ui

import android.app.KeyguardManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import app.alarm.AlarmUtils
import com.antitheft.app.base.AppPreferences
import com.antitheft.app.base.BaseActivity
import com.antitheft.app.databinding.ActivityEmailVerificationBinding
import com.antitheft.app.listeners.BackButtonListener
import com.antitheft.app.listeners.Key11ClickListener
import com.antitheft.app.listeners.Key1ClickListener
import com.antitheft.app.listeners.Key2ClickListener
import com.antitheft.app.listeners.Key3ClickListener
import com.antitheft.app.listeners.Key4ClickListener
import com.antitheft.app.listeners.Key5ClickListener
import com.antitheft.app.listeners.Key6ClickListener
import com.antitheft.app.listeners.Key7ClickListener
import com.antitheft.app.listeners.Key8ClickListener
import com.antitheft.app.listeners.Key9ClickListener
import com.antitheft.app.listeners.PinTextWatcher
import com.antitheft.app.listeners.ResendOtpListener
import com.antitheft.app.listeners.VerificationTimer
import com.antitheft.app.network.ApiService
import com.antitheft.app.network.RetrofitClient
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.retrofit.EmailVerification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EmailVerificationActivity : BaseActivity() {

    /**
     * Passing this value to updatePinIndicators leaves all six dots off.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Not private, so code that holds this activity can reach the views. It is set in onCreate,
     * and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityEmailVerificationBinding

    private lateinit var preferences: AppPreferences
    /**
     * Stays null when the intent has no "EmailAuthentication" extra; then no request is sent.
     */
    private var emailAddress: String? = null

    /**
     * Holds the server reply. It is assigned on the IO coroutine, not the main thread.
     */
    private var verification: EmailVerification? = null

    /**
     * Keeps the started timer so onDestroy can cancel it and stop it ticking after the activity is
     * gone.
     */
    private var countDownTimer : CountDownTimer? = null

    // Lazy delegate with construction object
    private val alphaAnimation: Animation by lazy { AlphaAnimation(0.0f, 1.0f) }

    /**
     * Reuses the shared RetrofitClient.retrofit, building it only when it is still null, then runs
     * the sendEmail call on Dispatchers.IO so the network request stays off the main thread.
     */
    fun sendEmailAuthentication() {
        if (RetrofitClient.retrofit == null) {
            RetrofitClient.retrofit = Retrofit.Builder()
                .baseUrl("https://mailer.example:8081/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        // Not null here, because the branch above assigns it whenever it was null.
        val apiService = RetrofitClient.retrofit!!.create(ApiService::class.java)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // let skips the request when emailAddress is null, which leaves verification null.
                verification = emailAddress?.let {
                    apiService.sendEmail(
                        url = "https://mailer.example:8081/api/otp",
                        accessToken = resources.getString(R.string.email_verify_token),
                        subject = "Verify Email Address",
                        to = it,
                        line1 = "Hello!\nPlease use this verification code to verify your email address.",
                        line2 = "Regards,\nAnti Theft Alarm"
                    )
                }
                // Logs "null" when no address was given.
                Log.d("MyResponse", "onCreate: ${verification.toString()}")
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the request ends here, and the otp_not_sent message is passed
                // to AlarmUtils.
                AlarmUtils.launchInScope(this@EmailVerificationActivity, resources.getString(R.string.otp_not_sent_please_try_again))
            }
        }
    }

    /**
     * The translucent flag is cleared and system bar backgrounds are drawn; without these, the
     * statusBarColor below would have no effect.
     */
    fun makeStatusBarTransparent() {
        val window = window

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

// finally change the color
        window.statusBarColor = ContextCompat.getColor(this, R.color.app_main_background)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        makeStatusBarTransparent()
        super.onCreate(savedInstanceState)
        binding = ActivityEmailVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The countdown starts as soon as the screen is created, before the code request is sent.
        countDownTimer = VerificationTimer(this).start()

        makeStatusBarTransparent()

        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager

        // Only a locked device needs the screen to show over the keyguard and turn the display on.
        if (keyguardManager.inKeyguardRestrictedInputMode()){
            Log.d("RestartMyPhone", "AuthActivity 1")

            // API 27 and later use the activity methods. Older versions fall back to the matching
            // window flags, which also make the window fullscreen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                Log.d("RestartMyPhone", "AuthActivity 2")
                setShowWhenLocked(true)
                setTurnScreenOn(true)
            } else{
                Log.d("RestartMyPhone", "AuthActivity 3")
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                            WindowManager.LayoutParams.FLAG_FULLSCREEN or
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            }
        }
        preferences = AppPreferences()

        // Must be read before sendEmailAuthentication runs, or the request is skipped.
        emailAddress = intent.getStringExtra("EmailAuthentication")
        Log.d("MyEmailTag", "onCreate: $emailAddress")

        sendEmailAuthentication()

        preferences.getString(this, "detectedSensor")!!
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        binding.btnBackPressed.setOnClickListener(BackButtonListener(this))
        binding.pinEd.addTextChangedListener(PinTextWatcher(this))

        binding.keyboard.key1.setOnClickListener(Key1ClickListener(this))
        binding.keyboard.key2.setOnClickListener(Key2ClickListener(this))
        binding.keyboard.key3.setOnClickListener(Key3ClickListener(this))
        binding.keyboard.key4.setOnClickListener(Key4ClickListener(this))
        binding.keyboard.key5.setOnClickListener(Key5ClickListener(this))
        binding.keyboard.key6.setOnClickListener(Key6ClickListener(this))
        binding.keyboard.key7.setOnClickListener(Key7ClickListener(this))
        binding.keyboard.key8.setOnClickListener(Key8ClickListener(this))
        binding.keyboard.key9.setOnClickListener(Key9ClickListener(this))
        // key10 is bound to resending the code instead of to a digit.
        binding.keyboard.key10.setOnClickListener(ResendOtpListener(this))
        binding.keyboard.key11.setOnClickListener(Key11ClickListener(this))
    }

    override fun onDestroy() {
        // Cancelling and then nulling the timer means no later callback holds or restarts it.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * index is the number of digits entered so far. For example, index 3 turns dots 1 to 3 on and
     * 4 to 6 off; 6 turns all on, and 0 turns all off.
     */
    fun updatePinIndicators(index: Int) {
        // Any index from 0 to 6 redraws all six dots.
        if (index < 0 || index > 6) return // indexes outside 0-6 change nothing

        val pinDots = listOf(
            binding.dot1,
            binding.dot2,
            binding.dot3,
            binding.dot4,
            binding.dot5,
            binding.dot6
        )

        // Dot i (counted from 0) is on exactly when i < index, so the lit dots always run from the
        // left.
        pinDots.forEachIndexed { i, dot ->
            dot.setImageResource(
                if (i < index) R.drawable.ic_pin_on else R.drawable.ic_pin_off
            )
        }
    }

}
