package app.ui.actions2

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.alarm.UiHelpers
import app.databinding.EditFieldsBinding
import app.databinding.EmailSkipAlertBinding
import app.databinding.IncorrectEmailDialogBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment
import com.google.android.material.datepicker.AppbarBinding
import kotlin.jvm.internal.Lambda

/**
 * Type mapping: 0 binds the main email layout. 1 and 5 build a Dialog. 3 inflates the
 * incorrect-email dialog binding. 2, 4, 6 and 7 run handleAction and return Unit. Any other type
 * binds the skip-alert dialog.
 */
class AddRecoveryEmailLambda(val emailFragment: AddRecoveryEmailFragment, val type: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val root = emailFragment.layoutInflater.inflate(R.layout.fragment_add_recovery_email, null, false)
                // Lookups follow the same rule as the main layout. A missing ID throws
                // NullPointerException naming it, and a wrong view type throws ClassCastException.
                val appbarMain = ViewBindings.findChildViewById<View>(root, R.id.appbar_main)
                if (appbarMain == null) {
                    val missingId = root.resources.getResourceName(R.id.appbar_main)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val toolbarView = AppbarBinding.bind(appbarMain)
                val confirmEmailButton = ViewBindings.findChildViewById<View>(root, R.id.btnConfirmEmail) as Button?
                if (confirmEmailButton == null) {
                    val missingId = root.resources.getResourceName(R.id.btnConfirmEmail)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val skipButton = ViewBindings.findChildViewById<View>(root, R.id.btnSkip) as TextView?
                if (skipButton == null) {
                    val missingId = root.resources.getResourceName(R.id.btnSkip)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val enterEmailEditText = ViewBindings.findChildViewById<View>(root, R.id.edtInputEmail) as EditText?
                if (enterEmailEditText == null) {
                    val missingId = root.resources.getResourceName(R.id.edtInputEmail)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val mainLayout = root as ConstraintLayout
                val headingTextView = ViewBindings.findChildViewById<View>(root, R.id.pin_heading) as TextView?
                if (headingTextView == null) {
                    val missingId = root.resources.getResourceName(R.id.pin_heading)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val descriptionTextView = ViewBindings.findChildViewById<View>(root, R.id.txt_heading) as TextView?
                if (descriptionTextView == null) {
                    val missingId = root.resources.getResourceName(R.id.txt_heading)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                return EditFieldsBinding(
                    mainLayout,
                    toolbarView,
                    confirmEmailButton,
                    skipButton,
                    enterEmailEditText,
                    headingTextView,
                    descriptionTextView
                )
            }

            1 -> {
                return createDialog()
            }

            2 -> {
                handleAction()
                return Unit
            }

            3 -> {
                // The generated binding is inflated with the fragment's own layoutInflater and no
                // parent view.
                val dialogBinding = IncorrectEmailDialogBinding.inflate(
                    emailFragment.layoutInflater
                )
                return dialogBinding
            }

            4 -> {
                handleAction()
                return Unit
            }

            5 -> {
                return createDialog()
            }

            6 -> {
                handleAction()
                return Unit
            }

            7 -> {
                handleAction()
                return Unit
            }

            else -> {
                // The error image, main text and tryLayout must exist for this inflate to succeed,
                // even though EmailSkipAlertBinding receives only the root and four text views.
                val root = emailFragment.layoutInflater.inflate(R.layout.email_skip_alert_dialog, null, false)
                val customCancelButton = ViewBindings.findChildViewById<View>(root, R.id.btnCancel) as TextView?
                if (customCancelButton == null) {
                    val missingId = root.resources.getResourceName(R.id.btnCancel)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val customCancelText = ViewBindings.findChildViewById<View>(root, R.id.btnCancelText) as TextView?
                if (customCancelText == null) {
                    val missingId = root.resources.getResourceName(R.id.btnCancelText)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val customOkText = ViewBindings.findChildViewById<View>(root, R.id.btnDoneText) as TextView?
                if (customOkText == null) {
                    val missingId = root.resources.getResourceName(R.id.btnDoneText)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val customOkButton = ViewBindings.findChildViewById<View>(root, R.id.btnEmailDone) as TextView?
                if (customOkButton == null) {
                    val missingId = root.resources.getResourceName(R.id.btnEmailDone)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val errorImageView = ViewBindings.findChildViewById<View>(root, R.id.error) as ImageView?
                if (errorImageView == null) {
                    val missingId = root.resources.getResourceName(R.id.error)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val mainLayout = root as ConstraintLayout
                val mainTextView = ViewBindings.findChildViewById<View>(root, R.id.mainText) as TextView?
                if (mainTextView == null) {
                    val missingId = root.resources.getResourceName(R.id.mainText)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val layoutID = ViewBindings.findChildViewById<View>(root, R.id.tryLayout) as ConstraintLayout?
                if (layoutID == null) {
                    val missingId = root.resources.getResourceName(R.id.tryLayout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                return EmailSkipAlertBinding(mainLayout, customCancelButton, customCancelText, customOkText, customOkButton)
            }

        }
    }

    /**
     * Type 2 closes the loading dialog and type 4 sets up the dialog. Types 6, 7 and any other
     * type close the email dialog and clear isSetupFirst, and only type 6 also navigates away.
     */
    fun handleAction() {
        when (type) {
            2 -> {
                emailFragment.getLoadingDialog().dismiss()
            }

            4 -> {
                AddRecoveryEmailFragment.setupEmailDialog(emailFragment)
            }

            6 -> {
                emailFragment.getEmailDialog().dismiss()
                // isSetupFirst is cleared before navigation, so it stays false even if navigation
                // throws.
                emailFragment.isSetupFirst = false
                // The flags are checked in a fixed priority order: notification, then splash, then
                // updating, then onboarding, and the first true flag wins. Splash and updating
                // both lead to the recovery email settings screen. With no flag set, the user
                // returns to settings.
                try {
                    if (emailFragment.isFromNotification) {
                        UiHelpers.navigateIfCurrent(
                            emailFragment,
                            R.id.addRecoveryEmailFragment,
                            R.id.talviTecFragment
                        )
                    } else if (emailFragment.isFromSplash) {
                        UiHelpers.navigateIfCurrent(
                            emailFragment,
                            R.id.addRecoveryEmailFragment,
                            R.id.recoveryEmailSettingFragment
                        )
                    } else if (emailFragment.isUpdatingEmail) {
                        UiHelpers.navigateIfCurrent(
                            emailFragment,
                            R.id.addRecoveryEmailFragment,
                            R.id.recoveryEmailSettingFragment
                        )
                    } else if (emailFragment.isFromOnboarding) {
                        UiHelpers.navigateIfCurrent(
                            emailFragment,
                            R.id.addRecoveryEmailFragment,
                            R.id.homeFragment
                        )
                    } else {
                        UiHelpers.navigateIfCurrent(
                            emailFragment,
                            R.id.addRecoveryEmailFragment,
                            R.id.settingsFragment
                        )
                    }
                } catch (_: Exception) {
                }
            }

            else -> {
                emailFragment.getEmailDialog().dismiss()
                emailFragment.isSetupFirst = false
            }
        }
    }

    /**
     * Both branches build a plain Dialog on the context of the main binding's root view.
     */
    fun createDialog(): Dialog {
        when (type) {
            1 -> return Dialog(emailFragment.getMainBinding().root.context)
            else -> return Dialog(emailFragment.getMainBinding().root.context)
        }
    }
}
