/*
 * Shows a screen asking for a recovery email and, through a separate confirmation dialog, handles
 * the user choosing to skip. Both bindings and both dialogs are built lazily by
 * AddRecoveryEmailLambda, which is given an integer selector, so each one is created on first
 * access and then shared by the getters and by setupEmailDialog in the companion. onViewCreated
 * reads the navigation arguments into flags, picks the status bar colour and the layout variant,
 * and wires the skip, confirm and back handlers. Dialog cleanup is handed to coroutine helpers in
 * onPause and onDestroy.
 */
package com.gardevex.antitheftalarm.ui.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import app.databinding.EditFieldsBinding
import app.databinding.EmailSkipAlertBinding
import app.analytics.FirebaseAnalyticsHelper
import app.telemetry.AdManager
import app.ui.actions2.AddRecoveryEmailCancelListener
import app.ui.actions2.AddRecoveryEmailAction
import app.ui.actions2.AddRecoveryEmailFragmentArgs
import app.ui.actions2.AddRecoveryEmailShowHandler
import app.ui.actions2.AddRecoveryEmailPauseHandler
import app.ui.actions2.AddRecoveryEmailLambda
import app.ui.actions2.CancelDialogsCoroutine
import app.ui.actions2.DismissDispatchListener
import app.alarm.AppComponent
import app.alarm.BaseAlarmApplication
import app.alarm.makeGone
import app.alarm.makeVisible
import app.alarm.setDebouncedClickListener
import app.ui.callbacks.ActionHandler
import app.util2.CommonUtils
import kotlinx.coroutines.launch

class AddRecoveryEmailFragment : Fragment() {
    /**
     * When true, setupEmailDialog configures the dialog but does not launch
     * AddRecoveryEmailShowHandler.
     */
    var isSetupFirst: Boolean = false
    var isUpdatingEmail: Boolean = false
    var isFromOnboarding: Boolean = false
    /**
     * Built on first call to getEmailDialog, which may come from setupEmailDialog or from the
     * helper classes.
     */
    private val emailDialogValue by lazy {
        AddRecoveryEmailLambda(this, 5).invoke() as Dialog
    }
    private val loadingDialogValue by lazy {
        AddRecoveryEmailLambda(this, 1).invoke() as Dialog
    }
    var isFromNotification:Boolean=false
    var isFromSplash:Boolean=false
    /**
     * One instance for the fragment's lifetime: onCreateView returns its root and onViewCreated
     * configures the same object.
     */
    private val mainBindingValue by lazy {
        AddRecoveryEmailLambda(this, 0).invoke() as EditFieldsBinding
    }
    private val emailSkipBinding by lazy {
        AddRecoveryEmailLambda(this, 8).invoke() as EmailSkipAlertBinding
    }
    val secondaryContent by lazy {
        AddRecoveryEmailLambda(this, 3).invoke()
    }
    fun getMainBinding(): EditFieldsBinding {
        return mainBindingValue
    }
    fun getLoadingDialog(): Dialog {
        return loadingDialogValue
    }
    fun getEmailDialog(): Dialog {
        return emailDialogValue
    }
    /**
     * The delegate is held unresolved and read through .value, so the arguments are first parsed
     * in onViewCreated.
     */
    val recoveryEmailArgs = navArgs<AddRecoveryEmailFragmentArgs>()
    // No generated Hilt injector exists, so the helper comes from the app component.
    val firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper by lazy {
        ((requireActivity().application as BaseAlarmApplication).generatedComponent() as AppComponent).createAnalyticsWrapper()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return getMainBinding().rootView
    }

    override fun onDestroy() {
        // The fragment's own scope is already cancelled here, so the dialogs are cancelled at once.
        CancelDialogsCoroutine(this, null).invokeSuspend(Unit)
        super.onDestroy()
    }


    override fun onPause() {
        // lifecycleScope is still active during onPause, so the pause handler can be launched
        // before super.onPause.
        lifecycleScope.launch { AddRecoveryEmailPauseHandler(this@AddRecoveryEmailFragment, null).invokeSuspend(Unit) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Logged on every resume, but only while the fragment is attached to an activity.
            firebaseAnalyticsHelperUtil.logEvent(it,"add_recovery_email_onresume")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment skips all setup, including the click and back handlers.
        val activity = activity ?: return
        // Clears any pending ad listener and action held by the AdManager singleton before this
        // screen is wired.
        AdManager.getInstance().pendingAdListener = null
        AdManager.getInstance().pendingAdAction = null
        // The argument names differ from the flags they fill, and these four assignments are the
        // only place that pairs them.
        isFromSplash = recoveryEmailArgs.value.addRecoveryEmailFragment
        isFromNotification = recoveryEmailArgs.value.isFromTalviTec
        isUpdatingEmail = recoveryEmailArgs.value.updateEmail
        isFromOnboarding = recoveryEmailArgs.value.isFromHome
        CommonUtils.logWithClassTag(this,"onViewCreated_ AddRecoveryEmailFragment onViewCreated called")

        // Example: arriving with isFromTalviTec true gives the sub background; every other entry
        // uses the main background.
        if (isFromSplash||isFromNotification) {
            activity.window?.statusBarColor = ContextCompat.getColor(activity,R.color.app_sub_background)
        } else {
            activity.window?.statusBarColor = ContextCompat.getColor(activity,R.color.app_main_background)

        }
        val binder = getMainBinding()
        // Example: updateEmail true with neither splash nor notification hides the app bar, swaps
        // in the update texts and labels btnSkip as cancel. With updateEmail false, only the app
        // bar is hidden.
        if (!isFromSplash&&!isFromNotification){
            if(isUpdatingEmail) {
                binder.appbar.root.makeGone()
                binder.txtHeading.text = resources.getString(R.string.update_recovery_email)
                binder.txtDescription.text = resources.getString(R.string.update_your_email_address_this_will_be_used_in_future)
                binder.btnSkip.text = resources.getString(R.string.cancel)
            } else {
                binder.appbar.root.makeGone()
            }
        }else{
            // In the splash or notification case the app bar title carries the heading, and the
            // back button is its only visible control.
            binder.txtHeading.makeGone()
            with(binder.appbar){
                appbarHeadingStart.visibility = View.INVISIBLE
                appbarTitle.text = resources.getString(R.string.add_recovery_email)
                appbarMenuBtn.visibility = View.INVISIBLE
                appbarPremiumBtn.visibility = View.INVISIBLE
                appbarBackBtn.makeVisible()
                appbarBackBtn.setDebouncedClickListener(AddRecoveryEmailLambda(this@AddRecoveryEmailFragment, 4))
            }
        }
        // Skip and confirm both use AddRecoveryEmailAction and differ only in the order of the
        // fragment and activity arguments.
        getMainBinding().btnSkip.setDebouncedClickListener(AddRecoveryEmailAction(this@AddRecoveryEmailFragment,activity))
        getMainBinding().btnConfirmEmail.setDebouncedClickListener(AddRecoveryEmailAction(activity,this@AddRecoveryEmailFragment))
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not added twice on a view rebuild.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { ActionHandler(this@AddRecoveryEmailFragment, 5).invoke(this) }
    }
    companion object{
        @JvmStatic
        fun setupEmailDialog(fragment: AddRecoveryEmailFragment) {
            val dialog = fragment.getEmailDialog()
            dialog.setContentView(fragment.emailSkipBinding.rootView)
            // Outside touches and back presses cannot close the dialog; only its buttons or code
            // can.
            fragment.getEmailDialog().setCanceledOnTouchOutside(false)
            fragment.getEmailDialog().setCancelable(false)
            // Selecting the TextViews lets marquee ellipsizing scroll long title and message text.
            fragment.emailSkipBinding.txtTitle.isSelected = true
            fragment.emailSkipBinding.txtMessage.isSelected = true
            fragment.getEmailDialog().setOnCancelListener(AddRecoveryEmailCancelListener(fragment))
            fragment.getEmailDialog().setOnDismissListener(DismissDispatchListener(fragment, 0))
            fragment.emailSkipBinding.btnCancel.setDebouncedClickListener(AddRecoveryEmailLambda(fragment, 6))
            fragment.emailSkipBinding.btnEmailDone.setDebouncedClickListener(AddRecoveryEmailLambda(fragment, 7))
            try {
                val params = WindowManager.LayoutParams()
                // If the dialog has no window, copyFrom receives null and throws. The catch then
                // skips the remaining steps, including the show launch.
                params.copyFrom(fragment.getEmailDialog().window?.attributes)
                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                // Only the inflated layout's own background is visible.
                fragment.getEmailDialog().window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                fragment.getEmailDialog().window?.attributes = params
                // The launch comes last, so the handler sees a dialog whose content, listeners and
                // size are already set.
                if (!fragment.isSetupFirst) {
                    fragment.lifecycleScope.launch { AddRecoveryEmailShowHandler(fragment, null).invokeSuspend(Unit) }
                }
            } catch (e: Exception) {
                // Dialog window styling is best-effort
            }
        }
    }

}
