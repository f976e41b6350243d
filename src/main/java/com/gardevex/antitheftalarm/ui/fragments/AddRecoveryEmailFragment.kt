package com.gardevex.antitheftalarm.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.c2_2
import androidx.lifecycle.ViewModelProvider
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import app.viewmodel.ActivityComponentManager
import app.viewmodel.ContextWrapperInflater
import componentholder.ComponentOwner
import app.databinding.EditFieldsBinding
import app.databinding.EmailSkipAlertBinding
import navargs.NavigationArgs
import analytics.FirebaseAnalyticsHelper
import app.telemetry.AdManager
import app.ui.actions2.AddRecoveryEmailCancelListener
import app.ui.actions2.AddRecoveryEmailAction
import app.ui.actions2.AddRecoveryEmailFragmentArgs
import fragmentcallbacks.AddRecoveryEmailFragmentInjector
import app.ui.actions2.AddRecoveryEmailShowHandler
import app.ui.actions2.AddRecoveryEmailPauseHandler
import app.ui.actions2.AddRecoveryEmailLambda
import app.ui.actions2.CancelDialogsCoroutine
import app.ui.actions2.DismissDispatchListener
import app.alarm.MainComponent
import helpers.hide
import helpers.setOnClickLoggedListener
import helpers.show
import factories.ViewModelFactoryHelper
import app.ui.callbacks.ActionHandler
import launching.CoroutineLauncher
import compat.ContextHelper
import logging.Logger

/**
 * Screen that collects a recovery email. The four navigation-arg flags read in onViewCreated
 * choose the status bar colour and which header parts are shown.
 */
class AddRecoveryEmailFragment : Fragment(), ComponentOwner {
    var isSetupFirst: Boolean = false
    var isUpdatingEmail: Boolean = false
    var isFromOnboarding: Boolean = false
    /**
     * Each lazy value below is built on first access and then reused for the fragment's whole
     * lifetime.
     */
    private val emailDialog by lazy {
        AddRecoveryEmailLambda(this, 5).invoke() as Dialog
    }
    private val loadingDialog by lazy {
        AddRecoveryEmailLambda(this, 1).invoke() as Dialog
    }
    var isFromNotification:Boolean=false
    var isFromSplash:Boolean=false
    private val mainBinding by lazy {
        AddRecoveryEmailLambda(this, 0).invoke() as EditFieldsBinding
    }
    private val emailSkipBinding by lazy {
        AddRecoveryEmailLambda(this, 8).invoke() as EmailSkipAlertBinding
    }
    val secondaryContent by lazy {
        AddRecoveryEmailLambda(this, 3).invoke()
    }
    val recoveryEmailArgs = NavigationArgs(AddRecoveryEmailFragmentArgs::class, c2_2(1, this))
    var componentManager: ContextWrapperInflater? = null
    var injected: Boolean = false
    @Volatile
    var generatedComponentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var hasInjected = false

    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper
    fun getMainBinding(): EditFieldsBinding {
        return mainBinding
    }
    fun getLoadingDialog(): Dialog {
        return loadingDialog
    }
    fun getEmailDialog(): Dialog {
        return emailDialog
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
        // The non-null assertion holds because the block above always assigns the field before
        // this line.
        return generatedComponentManager!!.generatedComponent()
    }

    /**
     * Returns null only while there is no host context and injected is false. Otherwise it returns
     * the wrapper from injectIfNeeded, not the raw host context.
     */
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
     * The wrapper is built once. Later calls keep the first wrapper, and injected is likewise set
     * only on that first build.
     */
    fun injectIfNeeded() {
        if (componentManager == null) {
            componentManager = ContextWrapperInflater(super.getContext(), this)
            injected = CoroutineLauncher.isGetContextFixDisabled(super.getContext())
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNeeded()
        // super.onAttach(context) can itself call the Activity overload, which runs this same
        // block. The flag keeps the component lookup and field assignment to a single pass.
        if (!hasInjected) {
            hasInjected = true
            // The component must implement both types, or attach fails with a ClassCastException.
            val mainComponent = (generatedComponent() as AddRecoveryEmailFragmentInjector) as MainComponent
            firebaseAnalyticsHelperUtil = mainComponent.singletonComponent.firebaseAnalyticsHelper()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the root of the single lazy binding, so every onCreateView call gets the same
        // view instance.
        return getMainBinding().rootView
    }

    override fun onDestroy() {
        CoroutineLauncher.launch(com.bumptech.glide.d_2.x0(this),null,null,CancelDialogsCoroutine(this,null),3)
        super.onDestroy()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val originalInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater receive the wrapper context rather than the plain
        // host context.
        return originalInflater.cloneInContext(ContextWrapperInflater(originalInflater, this))
    }



    override fun onPause() {
        CoroutineLauncher.launch(com.bumptech.glide.d_2.x0(this),null,null,AddRecoveryEmailPauseHandler(this,null),3)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // firebaseAnalyticsHelperUtil is lateinit and assigned during attach, so it is set by
            // the time resume runs. The event is skipped when there is no activity.
            firebaseAnalyticsHelperUtil.logEvent(it,"add_recovery_email_onresume")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        AdManager.getInstance().pendingAdListener = null
        AdManager.getInstance().pendingAdAction = null
        // The flags are re-read from the navigation args on every view creation, overwriting any
        // earlier values.
        isFromSplash = (recoveryEmailArgs.value as AddRecoveryEmailFragmentArgs).isFromSplash
        isFromNotification = (recoveryEmailArgs.value as AddRecoveryEmailFragmentArgs).isFromNotification
        isUpdatingEmail = (recoveryEmailArgs.value as AddRecoveryEmailFragmentArgs).isUpdatingEmail
        isFromOnboarding = (recoveryEmailArgs.value as AddRecoveryEmailFragmentArgs).isFromOnboarding
        Logger.debug(this,"onViewCreated_ AddRecoveryEmailFragment onViewCreated called")

        // Entry from splash or a notification uses the sub background colour; every other entry
        // uses the main background colour.
        if (isFromSplash||isFromNotification) {
            activity.window?.statusBarColor = ContextHelper.getColor(activity,R.color.app_sub_background)
        } else {
            activity.window?.statusBarColor = ContextHelper.getColor(activity,R.color.app_main_background)

        }
        val binder = getMainBinding()
        // Normal entry hides the appbar's h container. Update mode also swaps the heading, the
        // description and the skip label to "cancel". Splash or notification entry instead hides
        // the heading and shows only the c icon, with its own click handler.
        if (!isFromSplash&&!isFromNotification){
            if(isUpdatingEmail) {
                (binder.appbar.h as ConstraintLayout).hide()
                binder.txtHeading.text = resources.getString(R.string.update_recovery_email)
                binder.txtDescription.text = resources.getString(R.string.update_your_email_address_this_will_be_used_in_future)
                binder.btnSkip.text = resources.getString(R.string.cancel)
            } else {
                (binder.appbar.h as ConstraintLayout).hide()
            }
        }else{
            binder.txtHeading.hide()
            with(binder.appbar){
                (e as TextView).visibility = View.INVISIBLE
                (d as TextView).text = resources.getString(R.string.add_recovery_email)
                (f as ImageView).visibility = View.INVISIBLE
                (g as ImageView).visibility = View.INVISIBLE
                (c as ImageView).show()
                (c as ImageView).setOnClickLoggedListener(AddRecoveryEmailLambda(this@AddRecoveryEmailFragment, 4))
            }
        }
        // These two calls pass the same pair of arguments in opposite order, which selects
        // different constructors. Keep the order as it is.
        getMainBinding().btnSkip.setOnClickLoggedListener(AddRecoveryEmailAction(this@AddRecoveryEmailFragment,activity))
        getMainBinding().btnConfirmEmail.setOnClickLoggedListener(AddRecoveryEmailAction(activity,this@AddRecoveryEmailFragment))
        com.bumptech.glide.d_2.c(activity.onBackPressedDispatcher, viewLifecycleOwner, ActionHandler(this@AddRecoveryEmailFragment, 5))
    }
    /**
     * The check passes on first attach, when no wrapper exists yet, or when the existing wrapper
     * resolves to this same activity.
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
            val mainComponent = (generatedComponent() as AddRecoveryEmailFragmentInjector) as MainComponent
            firebaseAnalyticsHelperUtil = mainComponent.singletonComponent.firebaseAnalyticsHelper()
        }
    }
    companion object{
        @JvmStatic
        fun setupEmailDialog(fragment: AddRecoveryEmailFragment) {
            val dialog = fragment.getEmailDialog()
            dialog.setContentView(fragment.emailSkipBinding.rootView)
            fragment.getEmailDialog().setCanceledOnTouchOutside(false)
            fragment.getEmailDialog().setCancelable(false)
            fragment.emailSkipBinding.txtTitle.isSelected = true
            fragment.emailSkipBinding.txtMessage.isSelected = true
            fragment.getEmailDialog().setOnCancelListener(AddRecoveryEmailCancelListener(fragment))
            fragment.getEmailDialog().setOnDismissListener(DismissDispatchListener(fragment, 0))
            fragment.emailSkipBinding.btnCancel.setOnClickLoggedListener(AddRecoveryEmailLambda(fragment, 6))
            fragment.emailSkipBinding.btnEmailDone.setOnClickLoggedListener(AddRecoveryEmailLambda(fragment, 7))
            try {
                val params = WindowManager.LayoutParams()
                params.copyFrom(fragment.getEmailDialog().window?.attributes)
                // Both sides use WRAP_CONTENT, so the dialog takes the size of its content.
                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                // A colour of 0 is fully transparent, so only the inflated layout's own background
                // is visible.
                fragment.getEmailDialog().window?.setBackgroundDrawable(ColorDrawable(0))
                fragment.getEmailDialog().window?.attributes = params
                // When isSetupFirst is true, the dialog is configured but the show handler is not
                // launched. The launch sits inside the try, so any failure above also skips it.
                if (!fragment.isSetupFirst) {
                    CoroutineLauncher.launch(com.bumptech.glide.d_2.x0(fragment),null,null,AddRecoveryEmailShowHandler(fragment,null),3)
                }
            } catch (e: Exception) {
                // Dialog window styling is best-effort
            }
        }
    }

}
