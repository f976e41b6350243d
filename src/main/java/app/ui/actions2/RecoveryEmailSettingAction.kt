/*
 * Handles taps on the recovery email settings screen: kind 0 flips the toggle and other kinds open
 * the screen for the address. Both paths first store fromEmail as true and read the saved email,
 * which is null when PrefsManager has no instance. An empty saved email sends either path to the
 * destination built by AdViewStyler.createDefaultConfig().
 */
package app.ui.actions2

import androidx.fragment.app.FragmentActivity
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.telemetry.AdViewStyler
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.RecoveryEmailSettingFragment
import app.ui.actions2.ActionRecoveryEmailToAuthenticationFragment as ChangeRecoveryEmailAction

// kind 0 toggles the recovery email, any other kind opens the change-email screen.
class RecoveryEmailSettingAction(private val activity: FragmentActivity, private val fragment: RecoveryEmailSettingFragment, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                PrefsManager.saveBooleanPref(activity, "fromEmail", true)
                val emailInputPref =
                    if (PrefsManager.getInstance() != null) PrefsManager.getStringPref(activity, "EMAIL_INPUT_KEY") else null
                // The when-result becomes the new defaultEnabled. True flips to false, storing the
                // toggle as "true" and showing the checked box; false flips to true with "false"
                // and the unchecked box. With an empty saved email the flag still becomes false,
                // but only BACK is stored before navigating away.
                fragment.defaultEnabled = if (fragment.defaultEnabled) {
                    // Only an empty string counts as no email here; a null read takes the else
                    // branch and turns the toggle on.
                    if (emailInputPref == "") {
                        PrefsManager.saveBooleanPref(activity, "BACK", true)
                        UiHelpers.navigateIfCurrent(
                            fragment,
                            R.id.recoveryEmailSettingFragment,
                            AdViewStyler.createDefaultConfig()
                        )
                        false
                    } else {
                        PrefsManager.saveStringPref(activity, "RecoveryEmailToggle", "true")
                        fragment.getBinding().recoveryEmailCheckBox.setImageResource(R.drawable.ic_email_check_box)
                        fragment.getAnalyticsHelper().logEvent(
                            activity,
                            "recovery_email_setting_activity_recovery_email_toggle_checked"
                        )
                        false
                    }
                } else {
                    PrefsManager.saveStringPref(activity, "RecoveryEmailToggle", "false")
                    fragment.getBinding().recoveryEmailCheckBox.setImageResource(R.drawable.ic_email_uncheck_box)
                    fragment.getAnalyticsHelper().logEvent(
                        activity,
                        "recovery_email_setting_activity_recovery_email_toggle_unchecked"
                    )
                    true
                }
            }
            else -> {
                PrefsManager.saveBooleanPref(activity, "fromEmail", true)
                val emailInputPref =
                    if (PrefsManager.getInstance() != null) PrefsManager.getStringPref(activity, "EMAIL_INPUT_KEY") else null
                // As with the toggle, only an empty string selects this destination; a null read
                // opens the change-email action.
                if (emailInputPref == "") {
                    UiHelpers.navigateIfCurrent(
                        fragment,
                        R.id.recoveryEmailSettingFragment,
                        AdViewStyler.createDefaultConfig()
                    )
                } else {
                    UiHelpers.navigateIfCurrent(
                        fragment,
                        R.id.recoveryEmailSettingFragment,
                        ChangeRecoveryEmailAction()
                    )
                }
                // This is logged whichever destination was chosen.
                fragment.getAnalyticsHelper().logEvent(
                    activity,
                    "recovery_email_setting_activity_change_recovery_email_button_clicked"
                )
            }
        }
    }
}

// The check box image of the recovery-email row.
private val app.databinding.ImageOverlayBinding.recoveryEmailCheckBox get() = image
