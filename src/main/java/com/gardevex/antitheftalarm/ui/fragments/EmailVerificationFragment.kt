package com.gardevex.antitheftalarm.ui.fragments

import analytics.FirebaseAnalyticsHelper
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
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.c2_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.utils.MyApplication
import app.alarm.MainComponent
import common.navigateTo
import common.setSafeOnClickListener
import components.ComponentOwner
import app.databinding.PinScreenBinding
import factories.ViewModelFactories
import fixes.GetContextFix
import keypad.DeleteDigitAction
import app.util2.CommonUtils
import app.viewmodel.ActivityComponentManager
import app.viewmodel.ContextWrapperInflater
import network.EmailRequest
import antitheft.detection.AlarmTimer
import app.ui.actions2.DefaultValueFactory
import app.ui.actions2.EmailVerificationAction
import app.ui.actions2.EmailVerificationFragmentArgs
import verification.EmailVerificationFragmentInjector
import app.ui.actions2.KeypadDigitAction
import app.ui.actions2.OtpSentCallback
import app.ui.actions2.VerificationCodeTextWatcher
import viewmodels.OtpViewModel

class EmailVerificationFragment : Fragment(),
    ComponentOwner {

    var contextWrapperInflater: ContextWrapperInflater? = null

    var componentContext: Boolean = false

    /**
     * Volatile so that a thread skipping the lock in generatedComponent sees a fully built
     * manager.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentLock: Any = Any()

    var injected: Boolean = false

    val bindingLazy = lazy(EmailVerificationAction(this, 0))
    val argsLazy = NavArgsLazy(EmailVerificationFragmentArgs::class, c2_2(4, this))

    var resetStatusBarColor: Boolean = true

    val animationLazy = lazy(DefaultValueFactory.fadeInAnimation)

    val shakeAnimatorLazy = lazy(EmailVerificationAction(this, 3))

    companion object {
        fun showIncorrectOtp(emailVerificationFragment: EmailVerificationFragment) {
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


        // The checks run in priority order. An updated email wins over every origin flag and, like
        // fromRecoveryEmail, returns to the recovery email settings. Settings is the fallback when
        // no flag is set. fromSetup is never consulted.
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


        fun setOtpText(
            emailVerificationFragment: EmailVerificationFragment,
            digitsEntered: Int,
            otpText: CharSequence?
        ) {

            val binding = emailVerificationFragment.binding()
            // Only the first digitsEntered boxes are written; later boxes keep their text except
            // at 0, which clears all six. Values outside 0..6 change nothing. otpText must hold at
            // least digitsEntered characters or get throws. Example: 3 with "482" sets boxes 1 to
            // 3 to "4", "8", "2".
            when (digitsEntered) {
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

    var countDownTimer: AlarmTimer? = null
    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper

    var otpViewModel: OtpViewModel? = null
    override fun getContext(): Context? {
        // Returns null only when there is no host context and the flag from GetContextFix is
        // false. Otherwise the wrapper is handed out, created first if needed.
        if (super.getContext() == null && !componentContext) {
            return null
        }
        // The wrapper stays null until componentInjected runs, so this call must come before the
        // return.
        componentInjected()
        return contextWrapperInflater
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        componentInjected()
        // super.onAttach(context) also reaches the Activity overload, so this flag keeps the
        // analytics helper from being fetched from the component twice.
        if (!injected) {
            injected = true
            firebaseAnalyticsHelperUtil =
                (generatedComponent() as EmailVerificationFragmentInjector as MainComponent)
                    .singletonComponent.provideFirebaseAnalyticsHelper()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapperInflater = contextWrapperInflater
        // This check fails when the existing wrapper belongs to a different activity than the one
        // now attaching.
        com.bumptech.glide.d_2.I(
            contextWrapperInflater == null || ActivityComponentManager.findActivity(
                contextWrapperInflater
            ) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        componentInjected()
        if (!injected) {
            injected = true
            firebaseAnalyticsHelperUtil =
                (generatedComponent() as EmailVerificationFragmentInjector as MainComponent)
                    .singletonComponent.provideFirebaseAnalyticsHelper()
        }
    }

    // Lazily creates the component manager with double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()

    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val cloneInContext = super.onGetLayoutInflater(bundle)
        // The inflater is cloned around the wrapper so that views inflated here get the
        // component-aware context.
        return cloneInContext.cloneInContext(ContextWrapperInflater(cloneInContext, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding().root
    }

    var email: String? = null
    var fromSetup: Boolean = false
    var fromHome: Boolean = false
    var isEmailUpdated: Boolean = false
    var fromTalviTec: Boolean = false
    var fromRecoveryEmail: Boolean = false

    fun componentInjected() {
        // The wrapper is built once per instance. The GetContextFix result is captured at the same
        // moment so getContext can consult it later.
        if (contextWrapperInflater == null) {
            contextWrapperInflater =
                ContextWrapperInflater(super.getContext(), this)
            componentContext = GetContextFix.isDisabled(super.getContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            MyApplication.getInstance().pendingCallback = null
            MyApplication.getInstance().pendingListener = null

            CommonUtils.logWithClassTag(this, "onViewCreated_ EmailVerificationFragment onViewCreated called")

            this.email = args().email
            this.fromSetup = args().fromSetup
            this.fromHome = args().fromHome
            this.isEmailUpdated = args().isEmailUpdated
            this.fromTalviTec = args().fromIntruderAlarm
            this.fromTalviTec = args().fromTalviTec
            this.fromRecoveryEmail = args().fromRecoveryEmail

            com.bumptech.glide.d_2.c(activity.onBackPressedDispatcher, viewLifecycleOwner,
                OtpSentCallback(this, 0)
            )
            // This runs once, 100 ms after view creation, on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(
                com.google.android.material.datepicker.h_2(
                    20,
                    this,
                    activity
                ), 100L)
            // A new timer is made on each view creation and cancelled in onDestroyView.
            countDownTimer = AlarmTimer(this).also { it.start() }
            val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // This only applies while the keyguard is locked. Below API 27 the window flags are
            // used to show over the lock screen and turn the screen on.
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                Log.d("RestartMyPhone", "AuthActivity 1")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    Log.d("RestartMyPhone", "AuthActivity 2")
                    com.google.android.gms.ads.internal.overlay.a_2.f(activity)
                    com.google.android.gms.ads.internal.overlay.a_2.h(activity)
                } else {
                    Log.d("RestartMyPhone", "AuthActivity 3")
                    val win = activity.window
                    win?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
            Log.d("MyEmailTag", "onCreate: $email, $fromSetup, $isEmailUpdated")
            if (this.isEmailUpdated) {
                binding().tvTitle.text =
                    resources.getString(R.string.your_email_has_been_updated_successfully)
            }
            // This relies on email having been read from the arguments above. With a null email no
            // request is sent.
            requestVerificationEmail()

            binding().etOtp.addTextChangedListener(
                VerificationCodeTextWatcher(
                    this,
                    activity,
                    1
                )
            )
            binding().btnGotIt.setSafeOnClickListener(EmailVerificationAction(this, 1))
            // Each key passes digit + 1 to KeypadDigitAction, except 9, which passes 0. Example:
            // number0 passes 1 and number8 passes 9.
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

    fun binding(): PinScreenBinding {
        return bindingLazy.value as PinScreenBinding
    }


    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        // The status bar goes back to colorPrimary whenever the view is destroyed, unless
        // resetStatusBarColor has been cleared.
        if (resetStatusBarColor) {
            activity?.apply {
                this.window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
            }
        }

    }


    fun animation(): Animation {
        return animationLazy.value as Animation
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
            modelClass
        ]
        otpViewModel = viewModel
        try {
            val emailRequest = EmailRequest()
            val email = email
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
