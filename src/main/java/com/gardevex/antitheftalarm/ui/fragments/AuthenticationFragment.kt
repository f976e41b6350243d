/*
 * Shows a PIN-entry screen whose message, app bar and status bar depend on the purpose navigation
 * argument, and wires Hilt's component plumbing by hand. injectIfNeeded builds a component context
 * wrapper once; getContext and onGetLayoutInflater return that wrapper, and onAttach takes the
 * analytics helper from MainComponent a single time. onViewCreated configures the screen by
 * purpose, replaces the PIN text watcher, and attaches listeners to the digit keys, backspace,
 * forgot-PIN button and back press. A countdown broadcast receiver is registered in onResume and
 * unregistered in onPause. The wrong-PIN dialog is dismissed on pause and cancelled on destroy,
 * but only if it has been built.
 */
package com.gardevex.antitheftalarm.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat as ContextHelper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.ViewModelProvider
import app.alarm.MainComponent
import app.alarm.PrefsManager
import app.alarm.makeGone as hide
import app.alarm.setDebouncedClickListener as setOnClickLoggedListener
import app.alarm.makeVisible as show
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.databinding.AuthenticationFragmentBinding
import app.analytics.FirebaseAnalyticsHelper
import app.telemetry.AdManager
import app.ui.actions2.ActivityTextWatcher
import app.ui.actions2.AuthenticationBinder
import app.ui.actions2.AuthenticationFragmentArgs
import app.ui.actions2.DigitKeyClickListener
import app.ui.actions2.BackspaceClickListener
import app.ui.actions2.DefaultValueFactory
import app.ui.callbacks.ActionHandler
import app.util2.CommonUtils

class AuthenticationFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Null until the first injectIfNeeded call; after that, getContext returns this wrapper
     * instead of the base context.
     */
    var componentManager: ContextWrapper? = null
    /**
     * Filled from FragmentGetContextFix. When true, getContext keeps returning the wrapper even
     * after super.getContext() has gone null on detach.
     */
    var injected: Boolean = false
    @Volatile
    var generatedComponentManager: FragmentComponentManager? = null
    val componentLock = Any()
    /**
     * Guards the analytics assignment, so only the first of the two onAttach overloads to run
     * performs it.
     */
    var hasInjected = false
    @get:JvmName("bindingValue")
    private val binding by lazy { AuthenticationBinder(this,0).invoke() as AuthenticationFragmentBinding }
    private val featureHelper by lazy { DefaultValueFactory.PREFS_MANAGER.invoke() as PrefsManager? }
    val authenticationFragmentArgs: AuthenticationFragmentArgs by navArgs()
    // A Lazy object, not a delegate: AuthenticationCheckCoroutine reads authDialog.getValue().
    @JvmField
    val authDialog = lazy {
        AuthenticationBinder(this,3).invoke()
    }
    /**
     * Kept as a Lazy object so onPause and onDestroy can check isInitialized without building the
     * dialog just to close it.
     */
    private val wrongPinDialogLazy = lazy {
        AuthenticationBinder(this,4).invoke() as Dialog
    }
    /**
     * Replaced in onViewCreated by the purpose argument. A purpose that matches no branch leaves
     * the layout defaults in place.
     */
    var authenticationPurpose = "openApp"
    /**
     * Set by the openApp, changeEmail and alarmTriggered branches. onDestroyView resets the bar to
     * colorPrimary only when it is true.
     */
    var isStatusBarChanged = false
    /**
     * Re-read from the "SelectFeature" preference on every onViewCreated.
     */
    var isFeatureSelected = false
    /**
     * Held so that a rebuilt view removes the previous watcher from pinInput before adding a new
     * one.
     */
    private var pinWatcher: ActivityTextWatcher? = null
    /**
     * Assigned in onAttach. Logging before attach would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper
    fun getBinding(): AuthenticationFragmentBinding {
        return binding
    }

    val wrongPinDialog: Dialog by wrongPinDialogLazy

    /**
     * Returns the wrong-PIN dialog and builds it on the first call; it does not return authDialog.
     */
    fun getAuthDialog(): Dialog {
        return wrongPinDialog
    }

    /**
     * The null check makes this idempotent: the wrapper and the injected flag are computed from
     * the first base context only.
     */
    fun injectIfNeeded() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNeeded()
        // Reached only if onAttach(Activity), which runs inside super.onAttach above, has not
        // already done the assignment.
        if (!hasInjected) {
            hasInjected = true
            val mainComponent = generatedComponent() as MainComponent
            firebaseAnalyticsHelperUtil = mainComponent.appModule.createAnalyticsWrapper()
        }
    }
    /**
     * Builds a FragmentComponentManager at most once, even when first calls race, and delegates
     * component creation to it.
     */
    override fun generatedComponent(): Any {
        // Double-checked locking so the component manager is created only once
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attach, and with the context fix enabled, this returns null rather than building
        // a wrapper around a missing context.
        if (super.getContext() == null && !injected) {
            return null
        }

        injectIfNeeded()
        return componentManager
    }
    /**
     * Wraps the default factory so that ViewModels requested here go through Hilt's fragment
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    /**
     * Example: a count of 2 turns on indicators 1 and 2 and turns off 3 and 4. Any value outside
     * 0..4 leaves all four unchanged.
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
        // lifecycleScope is already cancelled in onDestroy, so the dialog is cancelled directly.
        if (wrongPinDialogLazy.isInitialized()) wrongPinDialog.cancel()
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Screens with the updatePin purpose, or with an unmatched purpose, keep the status bar
        // colour they had.
        if(isStatusBarChanged) {
            activity?.let {
                it.window?.statusBarColor = ContextHelper.getColor(it, R.color.colorPrimary)
            }
        }
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val originalInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into the component wrapper makes views inflated by this fragment
        // see the Hilt context.
        return originalInflater.cloneInContext(FragmentComponentManager.createContextWrapper(originalInflater, this))
    }
    /**
     * Created along with the fragment, then registered and unregistered in step with onResume and
     * onPause.
     */
    val countdownReceiver = CountdownReceiver(this, 4)


    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws if the receiver is not registered. In that case the pause
        // analytics event is skipped and the stack trace is printed.
        try{
            if (wrongPinDialogLazy.isInitialized()) wrongPinDialog.dismiss()
            activity?.apply {
                unregisterReceiver(countdownReceiver)
                firebaseAnalyticsHelperUtil.logEvent(this,"authentication_fragment_onpause")
            }
        }catch(e:Exception){
            e.printStackTrace()
        }

    }
    override fun onResume() {
        activity?.apply {
            firebaseAnalyticsHelperUtil.logEvent(this,"authentication_fragment_onresume")

            // Only broadcasts with this action reach countdownReceiver.
            val filter = IntentFilter("COUNTDOWN_UPDATE")
            // 4: receiver is not exported
            ContextHelper.registerReceiver(this,countdownReceiver,filter, 4)
        }
        // The receiver is registered before super.onResume, so updates can arrive as soon as the
        // fragment resumes.
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        AdManager.getInstance().pendingAdListener = null
        AdManager.getInstance().pendingAdAction = null
        CommonUtils.logWithClassTag(this,"onViewCreated_ AuthenticationFragment onViewCreated called")
        // Clears the activity-wide flag, since the authentication screen is now showing.
        MainActivity.pendingAuthentication = false
        isFeatureSelected = PrefsManager.getBoolean(activity,"SelectFeature")
        authenticationPurpose = authenticationFragmentArgs.purpose
        CommonUtils.logWithClassTag(this,"authenticationPurpose is $authenticationPurpose")
        // Example: "updatePin" shows the app bar group with a back button, hides the forgot-PIN
        // button and asks for the previous PIN, while leaving the status bar alone.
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
                isStatusBarChanged = true
            }
            "alarmTriggered" -> {
                getBinding().txtPinMessage.text = resources.getString(R.string.enter_pin_to_stop_this_alarm)

                getBinding().pinHeading.show()
                val window = activity.window
                window?.statusBarColor =
                    ContextHelper.getColor(activity,R.color.app_main_background)
                isStatusBarChanged = true
            }
        }

        // Removing the old watcher first keeps onViewCreated from stacking several watchers on the
        // same input.
        pinWatcher?.let { getBinding().pinInput.removeTextChangedListener(it) }
        pinWatcher = ActivityTextWatcher(this, 0).also { getBinding().pinInput.addTextChangedListener(it) }
        // Passes this screen's destination id and the forgot-PIN destination id to
        // UiHelpers.navigateIfCurrent.
        getBinding().forgetPasswordButton.setOnClickLoggedListener { app.alarm.UiHelpers.navigateIfCurrent(this, R.id.authenticationFragment, R.id.forgotPinFragment) }
        // Inside this block, this is the binding, so each DigitKeyClickListener gets the binding
        // plus its digit, and the backspace listener gets the binding and the fragment.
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

        // Tied to viewLifecycleOwner, so each view instance has exactly one back callback, removed
        // along with the view.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { ActionHandler(this@AuthenticationFragment, 6).invoke(this) }
    }
    /**
     * AndroidX calls this overload from super.onAttach(context) when the host is an activity, so
     * it normally performs the injection. The check throws IllegalStateException if an existing
     * wrapper belongs to a different activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapperInflater = componentManager
        Preconditions.checkState(
            contextWrapperInflater == null || FragmentComponentManager.findActivity(contextWrapperInflater) === activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained."
        )
        injectIfNeeded()
        if (!hasInjected) {
            hasInjected = true
            val mainComponent = generatedComponent() as MainComponent
            firebaseAnalyticsHelperUtil = mainComponent.appModule.createAnalyticsWrapper()
        }
    }

}
