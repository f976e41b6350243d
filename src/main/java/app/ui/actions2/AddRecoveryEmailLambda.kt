/*
 * Runs one recovery-email screen action, chosen by the integer type fixed at construction, behind
 * a no-argument function returning Any. Types 0, 3 and any unmatched value inflate a view binding
 * from the fragment's layoutInflater. Types 1 and 5 build a Dialog through createDialog. Types 2,
 * 4, 6 and 7 run handleAction and return Unit, and handleAction switches on the same type.
 */
package app.ui.actions2

import android.app.Dialog


import app.alarm.UiHelpers
import app.databinding.EditFieldsBinding
import app.databinding.EmailSkipAlertBinding
import app.databinding.IncorrectEmailDialogBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment
import kotlin.jvm.internal.Lambda

class AddRecoveryEmailLambda(val emailFragment: AddRecoveryEmailFragment, val type: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // Callers cast the Any result to what their number yields: EditFieldsBinding for 0, Dialog
        // for 1, IncorrectEmailDialogBinding for 3 and Unit for 2.
        when (type) {
            // A missing ID throws NullPointerException naming it.
            0 -> return EditFieldsBinding.inflate(emailFragment.layoutInflater)

            1 -> {
                return createDialog()
            }

            2 -> {
                handleAction()
                return Unit
            }

            3 -> {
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

            // A missing required view throws NullPointerException naming it.
            else -> return EmailSkipAlertBinding.inflate(emailFragment.layoutInflater)

        }
    }

    fun handleAction() {
        // From invoke only 2, 4, 6 and 7 arrive here, so the final branch serves type 7.
        when (type) {
            2 -> {
                emailFragment.getLoadingDialog().dismiss()
            }

            4 -> {
                AddRecoveryEmailFragment.setupEmailDialog(emailFragment)
            }

            6 -> {
                // The dismissal and the isSetupFirst reset run before the try, so both take effect
                // even if navigation throws.
                emailFragment.getEmailDialog().dismiss()
                emailFragment.isSetupFirst = false
                // Any exception from the flag reads or the navigation calls is caught and dropped
                // without logging.
                try {
                    // The first true flag wins. With isFromNotification and isFromSplash both
                    // true, talviTecFragment is chosen. Splash and updating share
                    // recoveryEmailSettingFragment, and with no flag set the target is
                    // settingsFragment.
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

    fun createDialog(): Dialog {
        when (type) {
            // Both branches create the Dialog from the context of the main binding's root view.
            1 -> return Dialog(emailFragment.getMainBinding().root.context)
            else -> return Dialog(emailFragment.getMainBinding().root.context)
        }
    }
}
