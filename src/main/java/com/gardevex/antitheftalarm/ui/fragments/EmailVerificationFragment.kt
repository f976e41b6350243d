/*
 * Runs a six-box code entry screen for an email verification step. onViewCreated copies the
 * navigation arguments into fields, registers a back handler, starts the resend timer, lets the
 * screen show over the lock screen and asks OtpViewModel to send the email, then attaches a text
 * watcher to etOtp and click handlers to every keypad key. The companion helpers take the fragment
 * as a parameter and read its binding, resources and flags, so they need an attached fragment with
 * a created view. onDestroyView cancels the timer, detaches the watcher and may restore the status
 * bar color.
 */
package com.gardevex.antitheftalarm.ui.fragments

import app.analytics.FirebaseAnalyticsHelper
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.utils.MyApplication
import app.alarm.AppComponent
import app.alarm.BaseAlarmApplication
import app.alarm.UiHelpers.navigateIfCurrent as navigateTo
import app.alarm.setDebouncedClickListener as setSafeOnClickListener
import app.databinding.PinScreenBinding
import app.startup.ActionHandler as DeleteDigitAction
import app.util2.CommonUtils
import network.EmailRequest
import com.gardevex.antitheftalarm.ui.fragments.OtpResendTimer as AlarmTimer
import app.ui.actions2.DefaultValueFactory
import app.ui.actions2.EmailVerificationAction
import app.ui.actions2.EmailVerificationFragmentArgs
import app.ui.actions2.KeypadDigitAction
import app.ui.actions2.OtpSentCallback
import app.ui.actions2.VerificationCodeTextWatcher
import viewmodels.OtpViewModel

class EmailVerificationFragment : Fragment() {

    /**
     * Read through binding(), which casts the value to PinScreenBinding. onCreateView makes the
     * first read. A lazy keeps its first value, so every later call returns that same binding
     * object.
     */
    val bindingLazy = lazy(EmailVerificationAction(this, 0))
    /**
     * Read through args(), which casts the value. The fields below are copied from it in
     * onViewCreated.
     */
    val argsLazy = navArgs<EmailVerificationFragmentArgs>()

    /**
     * onDestroyView restores the status bar color only while this is true. isVerifying reads and
     * writes this same field.
     */
    var resetStatusBarColor: Boolean = true

    val animationLazy = lazy(DefaultValueFactory.FADE_IN)

    /**
     * Cast to ObjectAnimator in showIncorrectOtp. Because the lazy keeps one animator, repeatCount
     * and duration are set again before each start.
     */
    val shakeAnimatorLazy = lazy(EmailVerificationAction(this, 3))

    companion object {
        // Shakes the code row, turns all six boxes red and swaps the message for the error text in
        // red. It needs an attached fragment, because it reads resources, and a created binding.
        fun showIncorrectOtp(emailVerificationFragment: EmailVerificationFragment) {
            (emailVerificationFragment.shakeAnimatorLazy.value as ObjectAnimator).apply {
                // repeatCount counts runs after the first, so the animation plays 6 times at 50 ms
                // each, about 300 ms in all.
                repeatCount = 5
                duration = 50L
            }.start()

            // One drawable instance is loaded with no theme and set as the background of all six
            // boxes.
            val backgroundDrawable = ResourcesCompat.getDrawable(
                emailVerificationFragment.resources,
                R.drawable.otp_text_background_red,
                null
            )
            emailVerificationFragment.binding().apply {
                listOf(tvOtp1, tvOtp2, tvOtp3, tvOtp4, tvOtp5, tvOtp6).forEach {
                    it.background = backgroundDrawable
                }
                tvOtpMessage.apply {
                    text =
                        emailVerificationFragment.resources.getString(R.string.sorry_the_otp_you_entered_is_incorrect_please_verify_the_code_and_try_again)
                    setTextColor(
                        emailVerificationFragment.resources.getColor(
                            R.color.otp_red,
                            null
                        )
                    )
                }
            }

        }


        // Same effect as showIncorrectOtp, under a second name.
        fun onOtpMismatch(emailVerificationFragment: EmailVerificationFragment) = showIncorrectOtp(emailVerificationFragment)

        // Picks the return destination from the argument flags. The first true flag wins, in this
        // order: isEmailUpdated, fromRecoveryEmail, fromTalviTec, fromHome. If fromTalviTec and
        // fromHome are both true, the target is talviTecFragment. When every flag is false,
        // fromSetup included, the target is settingsFragment.
        fun navigateBack(emailVerificationFragment: EmailVerificationFragment) {

            if (emailVerificationFragment.isEmailUpdated) {
                navigateTo(
                    emailVerificationFragment,
                    R.id.emailVerificationFragment, R.id.recoveryEmailSettingFragment
                )
            } else if (emailVerificationFragment.fromRecoveryEmail) {
                navigateTo(
                    emailVerificationFragment,
                    R.id.emailVerificationFragment,
                    R.id.recoveryEmailSettingFragment
                )
            } else if (emailVerificationFragment.fromTalviTec) {
                navigateTo(
                    emailVerificationFragment,
                    R.id.emailVerificationFragment,
                    R.id.talviTecFragment
                )
            }

            else if (emailVerificationFragment.fromHome) {
                navigateTo(
                    emailVerificationFragment,
                    R.id.emailVerificationFragment,
                    R.id.homeFragment
                )
            }
            else {
                navigateTo(
                    emailVerificationFragment,
                    R.id.emailVerificationFragment,
                    R.id.settingsFragment
                )
            }
        }


        // Copies the first digitsEntered characters of otpText into boxes 1 to N. Example: 3 with
        // "482" sets boxes 1 to 3 to 4, 8 and 2, and boxes 4 to 6 keep their old text. otpText
        // must hold at least digitsEntered characters, or get throws. Counts outside 0 to 6 change
        // nothing.
        fun setOtpText(
            emailVerificationFragment: EmailVerificationFragment,
            digitsEntered: Int,
            otpText: CharSequence?
        ) {

            val binding = emailVerificationFragment.binding()
            when (digitsEntered) {
                // Zero is the only case that clears boxes. resetState relies on it, passing a null
                // otpText.
                0 -> {
                    binding.tvOtp1.text = ""
                    binding.tvOtp2.text = ""
                    binding.tvOtp3.text = ""
                    binding.tvOtp4.text = ""
                    binding.tvOtp5.text = ""
                    binding.tvOtp6.text = ""
                }

                1 -> {
                    binding.tvOtp1.text = otpText?.get(0).toString()

                }

                2 -> {
                    binding.tvOtp1.text = otpText?.get(0).toString()
                    binding.tvOtp2.text = otpText?.get(1).toString()
                }

                3 -> {
                    binding.tvOtp1.text = otpText?.get(0).toString()
                    binding.tvOtp2.text = otpText?.get(1).toString()
                    binding.tvOtp3.text = otpText?.get(2).toString()
                }

                4 -> {
                    binding.tvOtp1.text = otpText?.get(0).toString()
                    binding.tvOtp2.text = otpText?.get(1).toString()
                    binding.tvOtp3.text = otpText?.get(2).toString()
                    binding.tvOtp4.text = otpText?.get(3).toString()
                }

                5 -> {
                    binding.tvOtp1.text = otpText?.get(0).toString()
                    binding.tvOtp2.text = otpText?.get(1).toString()
                    binding.tvOtp3.text = otpText?.get(2).toString()
                    binding.tvOtp4.text = otpText?.get(3).toString()
                    binding.tvOtp5.text = otpText?.get(4).toString()
                }

                6 -> {
                    binding.tvOtp1.text = otpText?.get(0).toString()
                    binding.tvOtp2.text = otpText?.get(1).toString()
                    binding.tvOtp3.text = otpText?.get(2).toString()
                    binding.tvOtp4.text = otpText?.get(3).toString()
                    binding.tvOtp5.text = otpText?.get(4).toString()
                    binding.tvOtp6.text = otpText?.get(5).toString()
                }

            }
        }
    }

    /**
     * Created and started in onViewCreated and cancelled in onDestroyView. It stays null until the
     * view is first created.
     */
    var countDownTimer: AlarmTimer? = null

    /**
     * The same instance is kept so that onDestroyView can remove exactly the watcher that was
     * added.
     */
    private var otpTextWatcher: VerificationCodeTextWatcher? = null

    // No generated Hilt injector exists, so the helper comes from the app component.
    val firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper by lazy {
        ((requireActivity().application as BaseAlarmApplication).generatedComponent() as AppComponent).createAnalyticsWrapper()
    }

    /**
     * Assigned in requestVerificationEmail. Reading it before the first request throws
     * UninitializedPropertyAccessException.
     */
    lateinit var otpViewModel: OtpViewModel
    /**
     * Ignores inflater and container and returns the root of the lazily created binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding().root
    }

    /**
     * These six fields are copied from the arguments in onViewCreated. navigateBack reads them,
     * and requestVerificationEmail reads email.
     */
    var email: String? = null
    var fromSetup: Boolean = false
    var fromHome: Boolean = false
    var isEmailUpdated: Boolean = false
    var fromTalviTec: Boolean = false
    var fromRecoveryEmail: Boolean = false

    // The names the OTP helpers read for email, fromSetup and resetStatusBarColor.
    val verificationToken: String? get() = email
    val isTutorialShown: Boolean get() = fromSetup
    /**
     * Setting this to false stops onDestroyView from resetting the status bar color.
     */
    var isVerifying: Boolean
        get() = resetStatusBarColor
        set(value) { resetStatusBarColor = value }

    /**
     * The whole setup sits inside activity?.let, so a detached fragment does nothing here. The
     * fields are set before requestVerificationEmail because it reads email.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            CommonUtils.logWithClassTag(this, "onViewCreated_ EmailVerificationFragment onViewCreated called")

            this.email = args().email
            this.fromSetup = args().isFromForgotPasswordFrag
            this.fromHome = args().isFromHome
            this.isEmailUpdated = args().updateEmail
            this.fromTalviTec = args().isFromTalviTec
            this.fromRecoveryEmail = args().isFromAddRecoveryEmailFragment

            // The callback is tied to viewLifecycleOwner, so it goes away with the view. Inside
            // the lambda, this is the OnBackPressedCallback, which is passed to invoke.
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { OtpSentCallback(this@EmailVerificationFragment, 0).invoke(this) }
            countDownTimer = AlarmTimer(this).also { it.start() }
            val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // This runs only while the keyguard is up. On API 27 and later the activity methods
            // are used. On older versions the window flags are added, including FLAG_FULLSCREEN.
            // None of these are cleared here.
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                Log.d("RestartMyPhone", "AuthActivity 1")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    Log.d("RestartMyPhone", "AuthActivity 2")
                    activity.setShowWhenLocked(true)
                    activity.setTurnScreenOn(true)
                } else {
                    Log.d("RestartMyPhone", "AuthActivity 3")
                    val win = activity.window
                    win?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
            Log.d("MyEmailTag", "onCreate: $email, $fromSetup, $isEmailUpdated")
            // The success text changes only when the email was updated. Otherwise the layout text
            // stays.
            if (this.isEmailUpdated) {
                binding().successText.text =
                    resources.getString(R.string.your_email_has_been_updated_successfully)
            }
            // Runs on every onViewCreated, so recreating the view sends another request.
            requestVerificationEmail()

            val textWatcher = VerificationCodeTextWatcher(
                this,
                activity,
                1
            )
            otpTextWatcher = textWatcher
            binding().etOtp.addTextChangedListener(textWatcher)
            binding().btnGotIt.setSafeOnClickListener(EmailVerificationAction(this, 1))
            // For each key, the integer passed to KeypadDigitAction is the key's digit plus one,
            // with 9 wrapping to 0. So number0 gets 1 and number9 gets 0.
            binding().let { binding ->
                (binding.keypad.number0 as TextView).setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        1
                    )
                )
                (binding.keypad.number1 as TextView).setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        2
                    )
                )
                (binding.keypad.number2 as TextView).setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        3
                    )
                )

                (binding.keypad.number3 as TextView).setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        4
                    )
                )

                binding.keypad.number4.setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        5
                    )
                )

                binding.keypad.number5.setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        6
                    )
                )

                binding.keypad.number6.setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        7
                    )
                )

                binding.keypad.number7.setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        8
                    )
                )

                binding.keypad.number8.setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        9
                    )
                )

                binding.keypad.number9.setSafeOnClickListener(
                    KeypadDigitAction(
                        binding,
                        0
                    )
                )

                (binding.keypad.numberdell as ImageView).setSafeOnClickListener(DeleteDigitAction(6, binding, this))
            }
        }
    }

    /**
     * Logs the event before super.onPause(), and only while an activity is attached.
     */
    override fun onPause() {
        activity?.let { activity ->
            firebaseAnalyticsHelperUtil.logEvent(activity, "email_verification_fragment_onpause")
        }
        super.onPause()
    }

    /**
     * Logs the event before super.onResume(), with the same attached-activity guard as onPause.
     */
    override fun onResume() {
        activity?.let { activity ->
            firebaseAnalyticsHelperUtil.logEvent(activity, "email_verification_fragment_onresume")
        }
        super.onResume()
    }

    fun args(): EmailVerificationFragmentArgs {
        return argsLazy.value as EmailVerificationFragmentArgs
    }

    fun binding(): PinScreenBinding {
        return bindingLazy.value as PinScreenBinding
    }

    /**
     * Returns the same cached binding as binding().
     */
    fun getBinding(): PinScreenBinding = binding()


    /**
     * binding() still returns the cached object after super.onDestroyView(), so removing the
     * watcher works here. The timer is cancelled on every view teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        otpTextWatcher?.let { binding().etOtp.removeTextChangedListener(it) }
        otpTextWatcher = null
        if (resetStatusBarColor) {
            activity?.apply {
                this.window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
            }
        }

    }


    /**
     * Casts the cached value of animationLazy, so every call returns the same Animation object.
     */
    fun animation(): Animation {
        return animationLazy.value as Animation
    }


    /**
     * Resend: clears the typed code and the six boxes, then asks for a new email.
     */
    fun resetState() {
        // The typed text is cleared before the boxes are emptied and a new email is requested.
        binding().etOtp.text.clear()
        setOtpText(this, 0, null)
        requestVerificationEmail()
    }

    /**
     * Fetches OtpViewModel from this fragment's own viewModelStore. It uses the key form that
     * ViewModelProvider uses for a default class lookup, so it gets the same instance as other
     * default lookups on this fragment. If email is null, the view model is still assigned but
     * nothing is sent. Any exception thrown while building or sending the request is printed and
     * swallowed.
     */
    fun requestVerificationEmail() {
        val viewModelProvider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = OtpViewModel::class
        // qualifiedName is null only for local or anonymous classes, which OtpViewModel is not.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val viewModel = viewModelProvider[
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
            modelClass.java
        ]
        otpViewModel = viewModel
        try {
            val emailRequest = EmailRequest()
            val email = email
            if (email != null) {
                val otpSentCallback = OtpSentCallback(this, 1)
                viewModel.sendVerificationEmail(resources.getString(R.string.email_verify_token),
                    email, emailRequest, otpSentCallback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
