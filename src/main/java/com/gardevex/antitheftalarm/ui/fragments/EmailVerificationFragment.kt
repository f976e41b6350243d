package com.gardevex.antitheftalarm.ui.fragments

import app.analytics.FirebaseAnalyticsHelper
import android.animation.ObjectAnimator
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.utils.MyApplication
import app.alarm.AppComponent
import app.alarm.BaseAlarmApplication
import app.alarm.navigateIfCurrent
import app.alarm.setDebouncedClickListener
import app.databinding.PinScreenBinding
import app.startup.ActionHandler
import app.util2.CommonUtils
import network.EmailRequest
import app.ui.actions2.DefaultValueFactory
import app.ui.actions2.EmailVerificationAction
import app.ui.actions2.EmailVerificationFragmentArgs
import app.ui.actions2.KeypadDigitAction
import app.ui.actions2.OtpSentCallback
import app.ui.actions2.VerificationCodeTextWatcher
import viewmodels.OtpViewModel

class EmailVerificationFragment : Fragment() {

    val bindingLazy = lazy(EmailVerificationAction(this, 0))
    val argsLazy = navArgs<EmailVerificationFragmentArgs>()

    var isVerifying: Boolean = true

    val animationLazy = lazy(DefaultValueFactory.FADE_IN)

    val shakeAnimatorLazy = lazy(EmailVerificationAction(this, 3))

    companion object {
        @JvmStatic
        fun onOtpMismatch(emailVerificationFragment: EmailVerificationFragment) {
            (emailVerificationFragment.shakeAnimatorLazy.value as ObjectAnimator).apply {
                // A repeat count of 5 plays the animation 6 times in total, so 6 × 50 ms gives a
                // shake of about 300 ms.
                repeatCount = 5
                duration = 50L
            }.start()

            val backgroundDrawable = ResourcesCompat.getDrawable(
                emailVerificationFragment.resources,
                R.drawable.otp_text_background_red,
                null
            )
            // All six boxes and the message turn red here, and nothing in this method reverts
            // them.
            emailVerificationFragment.getBinding().apply {
                listOf(dot1, dot2, dot3, dot4, dot5, dot6).forEach {
                    it.background = backgroundDrawable
                }
                pinText.apply {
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


        // The checks run in priority order. An updated email wins over every origin flag and, like
        // fromRecoveryEmail, returns to the recovery email settings. Settings is the fallback when
        // no flag is set. isTutorialShown is never consulted.
        @JvmStatic
        fun navigateBack(emailVerificationFragment: EmailVerificationFragment) {

            if (emailVerificationFragment.isEmailUpdated) {
                emailVerificationFragment.navigateIfCurrent(
                    R.id.emailVerificationFragment, R.id.recoveryEmailSettingFragment
                )
            } else if (emailVerificationFragment.fromRecoveryEmail) {
                emailVerificationFragment.navigateIfCurrent(
                    R.id.emailVerificationFragment,
                    R.id.recoveryEmailSettingFragment
                )
            } else if (emailVerificationFragment.fromTalviTec) {
                emailVerificationFragment.navigateIfCurrent(
                    R.id.emailVerificationFragment,
                    R.id.talviTecFragment
                )
            }

            else if (emailVerificationFragment.fromHome) {
                emailVerificationFragment.navigateIfCurrent(
                    R.id.emailVerificationFragment,
                    R.id.homeFragment
                )
            }
            else {
                emailVerificationFragment.navigateIfCurrent(
                    R.id.emailVerificationFragment,
                    R.id.settingsFragment
                )
            }
        }


        @JvmStatic
        fun onCodeChanged(
            emailVerificationFragment: EmailVerificationFragment,
            digitsEntered: Int,
            otpText: CharSequence?
        ) {

            val binding = emailVerificationFragment.getBinding()
            // Only the first digitsEntered boxes are written; later boxes keep their text except
            // at 0, which clears all six. Values outside 0..6 change nothing. otpText must hold at
            // least digitsEntered characters or get throws. Example: 3 with "482" sets boxes 1 to
            // 3 to "4", "8", "2".
            when (digitsEntered) {
                0 -> {
                    binding.dot1.text = ""
                    binding.dot2.text = ""
                    binding.dot3.text = ""
                    binding.dot4.text = ""
                    binding.dot5.text = ""
                    binding.dot6.text = ""
                }

                1 -> {
                    binding.dot1.text = otpText?.get(0).toString()

                }

                2 -> {
                    binding.dot1.text = otpText?.get(0).toString()
                    binding.dot2.text = otpText?.get(1).toString()
                }

                3 -> {
                    binding.dot1.text = otpText?.get(0).toString()
                    binding.dot2.text = otpText?.get(1).toString()
                    binding.dot3.text = otpText?.get(2).toString()
                }

                4 -> {
                    binding.dot1.text = otpText?.get(0).toString()
                    binding.dot2.text = otpText?.get(1).toString()
                    binding.dot3.text = otpText?.get(2).toString()
                    binding.dot4.text = otpText?.get(3).toString()
                }

                5 -> {
                    binding.dot1.text = otpText?.get(0).toString()
                    binding.dot2.text = otpText?.get(1).toString()
                    binding.dot3.text = otpText?.get(2).toString()
                    binding.dot4.text = otpText?.get(3).toString()
                    binding.dot5.text = otpText?.get(4).toString()
                }

                6 -> {
                    binding.dot1.text = otpText?.get(0).toString()
                    binding.dot2.text = otpText?.get(1).toString()
                    binding.dot3.text = otpText?.get(2).toString()
                    binding.dot4.text = otpText?.get(3).toString()
                    binding.dot5.text = otpText?.get(4).toString()
                    binding.dot6.text = otpText?.get(5).toString()
                }

            }
        }
    }

    var countDownTimer: OtpResendTimer? = null

    // No generated Hilt injector exists, so the helper comes from the app component.
    val firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper by lazy {
        ((requireActivity().application as BaseAlarmApplication).generatedComponent() as AppComponent).createAnalyticsWrapper()
    }

    lateinit var otpViewModel: OtpViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBinding().root
    }

    var verificationToken: String? = null
    var isTutorialShown: Boolean = false
    var fromHome: Boolean = false
    var isEmailUpdated: Boolean = false
    var fromTalviTec: Boolean = false
    var fromRecoveryEmail: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->

            CommonUtils.logWithClassTag(this, "onViewCreated_ EmailVerificationFragment onViewCreated called")

            this.verificationToken = args().email
            this.isTutorialShown = args().isFromForgotPasswordFrag
            this.fromHome = args().isFromHome
            this.isEmailUpdated = args().updateEmail
            this.fromTalviTec = args().isFromTalviTec
            this.fromRecoveryEmail = args().isFromAddRecoveryEmailFragment

            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { OtpSentCallback(this@EmailVerificationFragment, 0).invoke(this) }
            // A new timer is made on each view creation and cancelled in onDestroyView.
            countDownTimer = OtpResendTimer(this).also { it.start() }
            val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // This only applies while the keyguard is locked. Below API 27 the window flags are
            // used to show over the lock screen and turn the screen on.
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
            Log.d("MyEmailTag", "onCreate: $verificationToken, $isTutorialShown, $isEmailUpdated")
            if (this.isEmailUpdated) {
                getBinding().successText.text =
                    resources.getString(R.string.your_email_has_been_updated_successfully)
            }
            // This relies on verificationToken (the email) having been read from the arguments above. With a null email no
            // request is sent.
            requestVerificationEmail()

            getBinding().pinEd.addTextChangedListener(
                VerificationCodeTextWatcher(
                    this,
                    activity,
                    1
                )
            )
            getBinding().btnGotIt.setDebouncedClickListener(EmailVerificationAction(this, 1))
            // Each key passes digit + 1 to KeypadDigitAction, except 9, which passes 0. Example:
            // number0 passes 1 and number8 passes 9.
            getBinding().let { binding ->
                binding.keyboard.number0.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        1
                    )
                )
                binding.keyboard.number1.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        2
                    )
                )
                binding.keyboard.number2.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        3
                    )
                )

                binding.keyboard.number3.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        4
                    )
                )

                binding.keyboard.number4.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        5
                    )
                )

                binding.keyboard.number5.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        6
                    )
                )

                binding.keyboard.number6.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        7
                    )
                )

                binding.keyboard.number7.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        8
                    )
                )

                binding.keyboard.number8.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        9
                    )
                )

                binding.keyboard.number9.setDebouncedClickListener(
                    KeypadDigitAction(
                        binding,
                        0
                    )
                )

                binding.keyboard.numberdell.setDebouncedClickListener { ActionHandler(6, binding, this).invoke() }
            }
        }
    }

    /**
     * The analytics event is logged before super, while the activity is still available.
     */
    override fun onPause() {
        activity?.let { activity ->
            firebaseAnalyticsHelperUtil.logEvent(activity, "email_verification_fragment_onpause")
        }
        super.onPause()
    }

    override fun onResume() {
        activity?.let { activity ->
            firebaseAnalyticsHelperUtil.logEvent(activity, "email_verification_fragment_onresume")
        }
        super.onResume()
    }

    fun args(): EmailVerificationFragmentArgs {
        return argsLazy.value as EmailVerificationFragmentArgs
    }

    fun getBinding(): PinScreenBinding {
        return bindingLazy.value as PinScreenBinding
    }


    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        // The status bar goes back to colorPrimary whenever the view is destroyed, unless
        // isVerifying has been cleared.
        if (isVerifying) {
            activity?.apply {
                this.window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
            }
        }

    }


    fun animation(): Animation {
        return animationLazy.value as Animation
    }


    /**
     * Resend: clears the typed code and the six boxes, then asks for a new email.
     */
    fun resetState() {
        getBinding().pinEd.text.clear()
        onCodeChanged(this, 0, null)
        requestVerificationEmail()
    }

    fun requestVerificationEmail() {
        val viewModelProvider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = OtpViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key is the same default key that ViewModelProvider uses for a lookup by class, so
        // any other lookup of OtpViewModel from this store gets this instance.
        val viewModel = viewModelProvider[
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
            modelClass.java
        ]
        otpViewModel = viewModel
        try {
            val emailRequest = EmailRequest()
            val email = verificationToken
            if (email != null) {
                // The callback is only created and passed when an email exists. Without an email
                // the user gets no response here.
                val otpSentCallback = OtpSentCallback(this, 1)
                viewModel.sendVerificationEmail(resources.getString(R.string.email_verify_token),
                    email, emailRequest, otpSentCallback)
            }
        } catch (e: Exception) {
            // Failures while starting the request are only printed, and the screen stays as it is.
            e.printStackTrace()
        }
    }


}
