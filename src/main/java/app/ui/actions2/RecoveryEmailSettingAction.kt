package app.ui.actions2

import androidx.fragment.app.FragmentActivity
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.RecoveryEmailSettingFragment

// kind 0 toggles the recovery email, any other kind opens the change-email screen.
class RecoveryEmailSettingAction(private val activity: FragmentActivity, private val fragment: RecoveryEmailSettingFragment, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                PrefsManager.setBooleanPref(activity, "fromEmail", true)
                val emailInputPref =
                    if (PrefsManager.getInstance() != null) PrefsManager.getStringPref(activity, "EMAIL_INPUT_KEY") else null
                fragment.defaultEnabled = if (fragment.defaultEnabled) {
                    if (emailInputPref == "") {
                        PrefsManager.setBooleanPref(activity, "BACK", true)
                        UiHelpers.navigateIfCurrent(
                            fragment,
                            R.id.recoveryEmailSettingFragment,
                            ActionRecoveryEmailToAddRecoveryEmailAction(true, false, false, false)
                        )
                        false
                    } else {
                        PrefsManager.setStringPref(activity, "RecoveryEmailToggle", "true")
                        fragment.getBinding().image.setImageResource(R.drawable.ic_email_check_box)
                        fragment.getAnalyticsHelper().logEvent(
                            activity,
                            "recovery_email_setting_activity_recovery_email_toggle_checked"
                        )
                        false
                    }
                } else {
                    PrefsManager.setStringPref(activity, "RecoveryEmailToggle", "false")
                    fragment.getBinding().image.setImageResource(R.drawable.ic_email_uncheck_box)
                    fragment.getAnalyticsHelper().logEvent(
                        activity,
                        "recovery_email_setting_activity_recovery_email_toggle_unchecked"
                    )
                    true
                }
            }
            else -> {
                PrefsManager.setBooleanPref(activity, "fromEmail", true)
                val emailInputPref =
                    if (PrefsManager.getInstance() != null) PrefsManager.getStringPref(activity, "EMAIL_INPUT_KEY") else null
                if (emailInputPref == "") {
                    UiHelpers.navigateIfCurrent(
                        fragment,
                        R.id.recoveryEmailSettingFragment,
                        ActionRecoveryEmailToAddRecoveryEmailAction(true, false, false, false)
                    )
                } else {
                    UiHelpers.navigateIfCurrent(
                        fragment,
                        R.id.recoveryEmailSettingFragment,
                        ActionRecoveryEmailToAuthenticationFragment()
                    )
                }
                fragment.getAnalyticsHelper().logEvent(
                    activity,
                    "recovery_email_setting_activity_change_recovery_email_button_clicked"
                )
            }
        }
    }
}
