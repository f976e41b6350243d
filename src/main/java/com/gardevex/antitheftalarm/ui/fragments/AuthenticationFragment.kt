package com.gardevex.antitheftalarm.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.f0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.c2_2
import androidx.lifecycle.ViewModelProvider
import app.alarm.MainComponent
import app.alarm.PrefsManager
import helpers.hide
import helpers.setOnClickLoggedListener
import helpers.show
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import app.viewmodel.ActivityComponentManager
import app.viewmodel.ContextWrapperInflater
import componentholder.ComponentOwner
import compat.ContextHelper
import app.databinding.AuthenticationFragmentBinding
import navargs.NavigationArgs
import analytics.FirebaseAnalyticsHelper
import app.telemetry.AdManager
import app.ui.actions2.ActivityTextWatcher
import app.ui.actions2.AuthenticationBinder
import app.ui.actions2.AuthenticationFragmentArgs
import fragmentcallbacks.AuthenticationFragmentInjector
import app.ui.actions2.CancelDialogCoroutine
import app.ui.actions2.DigitKeyClickListener
import app.ui.actions2.BackspaceClickListener
import app.ui.actions2.DismissDialogCoroutine
import app.ui.actions2.DefaultValueFactory
import factories.ViewModelFactoryHelper
import app.ui.callbacks.ActionHandler
import launching.CoroutineLauncher
import logging.Logger

/**
 * PIN entry screen whose text, header and status bar depend on authenticationPurpose. The when
 * block handles four values; any other value leaves the layout as inflated.
 */
class AuthenticationFragment : Fragment(), ComponentOwner {

    var componentManager: ContextWrapperInflater? = null
    var injected: Boolean = false
    @Volatile
    var generatedComponentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var hasInjected = false
    private val binding by lazy { AuthenticationBinder(this,0).invoke() as AuthenticationFragmentBinding }
    private val featureHelper by lazy { DefaultValueFactory.INSTANCE.invoke() as PrefsManager? }
    val authenticationFragmentArgs = NavigationArgs(AuthenticationFragmentArgs::class, c2_2(2, this))
    private val authDialog by lazy {
        AuthenticationBinder(this,3).invoke()
    }
    private val pinDialog by lazy {
        AuthenticationBinder(this,4).invoke() as Dialog
    }
    /**
     * Holds "openApp" until onViewCreated overwrites it from the navigation args.
     */
    var authenticationPurpose = "openApp"
    /**
     * Set only by the openApp and alarmTriggered branches. onDestroyView resets the bar to
     * colorPrimary only when it is true.
     */
    var isStatusBarChanged = false
    var isFeatureSelected = false
    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper
    fun getBinding(): AuthenticationFragmentBinding {
        return binding
    }

    fun getAuthDialog(): Dialog {
        return pinDialog
    }

    fun injectIfNeeded() {
        if (componentManager == null) {
            componentManager = ContextWrapperInflater(super.getContext(), this)
            injected = CoroutineLauncher.isGetContextFixDisabled(super.getContext())
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNeeded()
        if (!hasInjected) {
            hasInjected = true
            val mainComponent = (generatedComponent() as AuthenticationFragmentInjector) as MainComponent
            firebaseAnalyticsHelperUtil = mainComponent.singletonComponent.firebaseAnalyticsHelper()
        }
    }
    override fun generatedComponent(): Any {
        // Double-checked locking so the component manager is created only once
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !injected) {
            return null
        }

        injectIfNeeded()
        return componentManager
    }
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelFactoryHelper.fragmentFactory(this,super.getDefaultViewModelProviderFactory())
    }
    /**
     * Turns on the first N of the four dots; for example, 2 lights dots 1–2 and leaves 3–4 off.
     * Counts outside 0..4 match no branch, so every dot keeps its previous image.
     */
    fun updatePinIndicators(enteredPinCount: Int) {
        with(getBinding()) {
            when (enteredPinCount) {
                0 -> {
                    pinIndicator1.setImageResource(R.drawable.ic_pin_off)
                    pinIndicator2.setImageResource(R.drawable.ic_pin_off)
                    pinIndicator3.setImageResource(R.drawable.ic_pin_off)
                    pinIndicator4.setImageResource(R.drawable.ic_pin_off)
                }
                1 -> {
                    pinIndicator1.setImageResource(R.drawable.ic_pin_on)
                    pinIndicator2.setImageResource(R.drawable.ic_pin_off)
                    pinIndicator3.setImageResource(R.drawable.ic_pin_off)
                    pinIndicator4.setImageResource(R.drawable.ic_pin_off)
                }
                2 -> {
                    pinIndicator1.setImageResource(R.drawable.ic_pin_on)
                    pinIndicator2.setImageResource(R.drawable.ic_pin_on)
                    pinIndicator3.setImageResource(R.drawable.ic_pin_off)
                    pinIndicator4.setImageResource(R.drawable.ic_pin_off)
                }
                3 -> {
                    pinIndicator1.setImageResource(R.drawable.ic_pin_on)
                    pinIndicator2.setImageResource(R.drawable.ic_pin_on)
                    pinIndicator3.setImageResource(R.drawable.ic_pin_on)
                    pinIndicator4.setImageResource(R.drawable.ic_pin_off)
                }
                4 -> {
                    pinIndicator1.setImageResource(R.drawable.ic_pin_on)
                    pinIndicator2.setImageResource(R.drawable.ic_pin_on)
                    pinIndicator3.setImageResource(R.drawable.ic_pin_on)
                    pinIndicator4.setImageResource(R.drawable.ic_pin_on)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return getBinding().rootView
    }

    override fun onDestroy() {
        CoroutineLauncher.launch(com.bumptech.glide.d_2.x0(this),null,null,CancelDialogCoroutine(
            this@AuthenticationFragment,null),3)
        super.onDestroy()
    }
    /**
     * The status bar is restored only if this fragment recoloured it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(isStatusBarChanged) {
            activity?.let {
                it.window?.statusBarColor = ContextHelper.getColor(it, R.color.colorPrimary)
            }
        }
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val originalInflater = super.onGetLayoutInflater(savedInstanceState)
        return originalInflater.cloneInContext(ContextWrapperInflater(originalInflater, this))
    }
    /**
     * Built once, when the fragment is constructed. It is registered in onResume and unregistered
     * in onPause, so each foreground period registers it exactly once.
     */
    val countdownReceiver = f0_2(this, 4)


    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws if the receiver is not registered. The catch stops onPause
        // from crashing, but a throw there skips the pause analytics event.
        try{
            CoroutineLauncher.launch(com.bumptech.glide.d_2.x0(this),null,null,DismissDialogCoroutine(this,null),3)
            activity?.apply {
                unregisterReceiver(countdownReceiver)
                firebaseAnalyticsHelperUtil.logEvent(this,"authentication_fragment_onpause")
            }
        }catch(e:Exception){
            e.printStackTrace()
        }

    }
    override fun onResume() {
        // Registration happens before super.onResume, and only when an activity is present.
        activity?.apply {
            firebaseAnalyticsHelperUtil.logEvent(this,"authentication_fragment_onresume")

            // This action string must match the sender's action exactly, or no updates arrive.
            val filter = IntentFilter("COUNTDOWN_UPDATE")
            // 4: receiver is not exported
            ContextHelper.registerReceiver(this,countdownReceiver,filter, 4)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        AdManager.getInstance().pendingAdListener = null
        AdManager.getInstance().pendingAdAction = null
        Logger.debug(this,"onViewCreated_ AuthenticationFragment onViewCreated called")
        // The pending flag is cleared as soon as the view exists, before any PIN has been entered.
        MainActivity.pendingAuthentication = false
        isFeatureSelected = PrefsManager.getBoolean(activity,"SelectFeature")
        authenticationPurpose = (authenticationFragmentArgs.value as AuthenticationFragmentArgs).authenticationPurpose
        Logger.debug(this,"authenticationPurpose is $authenticationPurpose")
        // There is no else branch, so an unrecognised purpose keeps the default text and leaves
        // the status bar unchanged.
        when (authenticationPurpose) {
            "openApp" -> {
                getBinding().txtPinMessage.text = resources.getString(R.string.enter_pin_to_start_application)
                val window = activity.window
                window?.statusBarColor =
                    ContextHelper.getColor(activity,R.color.app_main_background)
                isStatusBarChanged = true
            }
            "updatePin" -> {
                getBinding().appbarAndHeadingGroup.show()
                getBinding().forgetPasswordButton.hide()
                getBinding().pinHeading.text = resources.getString(R.string.enter_previous_pin)
                getBinding().appbarHeading.text = resources.getString(R.string.update_pin)
                getBinding().appbarBackBtn.setOnClickLoggedListener(AuthenticationBinder(this,1))
            }
            "changeEmail" -> {
                getBinding().forgetPasswordButton.hide()
                getBinding().txtPinMessage.text =
                    resources.getString(R.string.enter_pin_to_update_recovery_email_address)
                val window = activity.window
                window?.statusBarColor =
                    ContextHelper.getColor(activity,R.color.app_main_background)
            }
            "alarmTriggered" -> {
                getBinding().txtPinMessage.text = resources.getString(R.string.enter_pin_to_stop_this_alarm)
                if (featureHelper != null){
                    // The stored sensor key is removed each time this screen opens for an alarm,
                    // but only when featureHelper is non-null.
                    PrefsManager.remove(requireContext(),"detectedSensor")
                }

                getBinding().pinHeading.show()
                val window = activity.window
                window?.statusBarColor =
                    ContextHelper.getColor(activity,R.color.app_main_background)
                isStatusBarChanged = true
            }
        }

        // Inside the with block below, "this" is the binding, not the fragment. The digit
        // listeners receive the binding and their own digit.
        getBinding().pinInput.addTextChangedListener(ActivityTextWatcher(this, 0))
        with(getBinding()){
            (keypad.key0 as TextView).setOnClickListener(DigitKeyClickListener(this,0))
            (keypad.key1 as TextView).setOnClickListener(DigitKeyClickListener(this,1))
            (keypad.key2 as TextView).setOnClickListener(DigitKeyClickListener(this,2))
            (keypad.key3 as TextView).setOnClickListener(DigitKeyClickListener(this,3))
            keypad.key4.setOnClickListener(DigitKeyClickListener(this,4))
            keypad.key5.setOnClickListener(DigitKeyClickListener(this,5))
            keypad.key6.setOnClickListener(DigitKeyClickListener(this,6))
            keypad.key7.setOnClickListener(DigitKeyClickListener(this,7))
            keypad.key8.setOnClickListener(DigitKeyClickListener(this,8))
            keypad.key9.setOnClickListener(DigitKeyClickListener(this,9))
            (keypad.btnBackspace as ImageView).setOnClickListener(BackspaceClickListener(this,this@AuthenticationFragment,0))
        }

        com.bumptech.glide.d_2.c(activity.onBackPressedDispatcher, viewLifecycleOwner, ActionHandler(this@AuthenticationFragment, 6))
    }
    /**
     * Same attach path as the Context overload; the hasInjected flag ensures only one of them
     * assigns the analytics helper.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapperInflater = componentManager
        com.bumptech.glide.d_2.I(
            contextWrapperInflater == null || ActivityComponentManager.findActivity(contextWrapperInflater) === activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained."
        )
        injectIfNeeded()
        if (!hasInjected) {
            hasInjected = true
            val mainComponent = (generatedComponent() as AuthenticationFragmentInjector) as MainComponent
            firebaseAnalyticsHelperUtil = mainComponent.singletonComponent.firebaseAnalyticsHelper()
        }
    }

}
