/*
 * Handles the two buttons of the add-recovery-email screen as a no-argument function object whose
 * kind is fixed by the constructor that built it. Skipping either returns to the recovery email
 * settings screen or opens the fragment's email dialog. Confirming checks connectivity, then trims
 * and validates the typed address. A good address goes on to email verification; otherwise a toast
 * or the incorrect-email dialog explains the problem. Every path reads its flags (updating,
 * notification, splash, onboarding) from the fragment and logs analytics through the fragment's
 * helper.
 */
package app.ui.actions2

import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.alarm.AlarmUtils
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import app.databinding.IncorrectEmailDialogBinding
import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment
import java.util.regex.Pattern
import kotlinx.coroutines.launch

// kind 0 handles the skip button, kind 1 the confirm button.
class AddRecoveryEmailAction private constructor(private val kind: Int, private val activity: FragmentActivity, private val fragment: AddRecoveryEmailFragment) :
    () -> Any? {
    /**
     * Argument order picks the kind: activity first builds the confirm action (kind 1), and the
     * swapped signature below builds kind 0.
     */
    constructor(activity: FragmentActivity, fragment: AddRecoveryEmailFragment) : this(1, activity, fragment)

    constructor(fragment: AddRecoveryEmailFragment, activity: FragmentActivity) : this(0, activity, fragment)

    /**
     * Any kind other than 0 runs the confirm branch.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // While an existing email is being updated, skipping goes back to the settings
                // screen and logs nothing; only a first-time skip logs the skip event.
                if (fragment.isUpdatingEmail) {
                    UiHelpers.navigateWithFragmentId(
                        fragment,
                        R.id.addRecoveryEmailFragment,
                        R.id.recoveryEmailSettingFragment,
                        null
                    )
                } else {
                    AddRecoveryEmailFragment.setupEmailDialog(fragment)
                    fragment.firebaseAnalyticsHelperUtil.logEvent(activity, "add_recovery_email_skip_button_clicked")
                }
            }
            else -> {
                // With no network the address is never examined; only the no-internet toast and
                // the final confirm-click event follow.
                if (AlarmUtils.isNetworkAvailable(activity)) {
                    val trim = fragment.getMainBinding().edtInputEmail.text.toString().trim { it <= ' ' }
                    val compile = Pattern.compile(AlarmUtils.validEmailPattern)
                    if (trim.isNotEmpty())  {
                        if (compile.matcher(trim).matches()) {
                            // This is set for any valid address opened from a notification, even
                            // when the same-address check below then stops navigation; it is
                            // stored as the string "true", not a boolean.
                            if (fragment.isFromNotification) {
                                PrefsManager.setStringPref(
                                    activity,
                                    "EmailTalviTecToggle",
                                    "true"
                                )
                            }
                            if (fragment.isUpdatingEmail) {
                                val context = fragment.getContext()
                                val savedEmail =
                                    if (context != null) PrefsManager.getStringPref(context, "EMAIL_INPUT_KEY") else null
                                // If the fragment has no context the saved value is null, which
                                // never equals the trimmed input, so navigation goes ahead.
                                if (savedEmail != trim) {
                                    // The second and sixth arguments are false in both navigation
                                    // calls; only this one passes isUpdatingEmail, and the other
                                    // passes false.
                                    UiHelpers.navigateWithAction(
                                        fragment,
                                        R.id.addRecoveryEmailFragment,
                                        AddRecoveryEmailToEmailVerification(trim, false, fragment.isFromNotification, fragment.isFromSplash, fragment.isFromOnboarding, false, fragment.isUpdatingEmail)
                                    )
                                } else {
                                    val string: String =
                                        fragment.getResources().getString(R.string.please_use_different_email_address)
                                    AlarmUtils.showToast(activity, string)
                                }
                            } else {
                                UiHelpers.navigateWithAction(
                                    fragment,
                                    R.id.addRecoveryEmailFragment,
                                    AddRecoveryEmailToEmailVerification(trim, false, fragment.isFromNotification, fragment.isFromSplash, fragment.isFromOnboarding, false, false)
                                )
                            }
                            // This is logged for every address that matches the pattern, including
                            // when the same-address toast replaced navigation.
                            fragment.firebaseAnalyticsHelperUtil.logEvent(
                                activity,
                                "add_recovery_email_activity_to_email_verification_action_call_on_confirm_click"
                            )
                        } else {
                            // The incorrect-email layout goes on the dialog that the show coroutine
                            // shows and try-again (AddRecoveryEmailLambda 2) dismisses.
                            val incorrectEmail = fragment.secondaryContent as IncorrectEmailDialogBinding
                            fragment.getLoadingDialog().setContentView(incorrectEmail.root)
                            fragment.getLoadingDialog().setCanceledOnTouchOutside(false)
                            fragment.getLoadingDialog().setCancelable(false)
                            UiHelpers.setDebouncedClickListener(
                                incorrectEmail.tryAgainText,
                                AddRecoveryEmailLambda(fragment, 2)
                            )
                            // A fresh params object copies the dialog window's current attributes,
                            // so only the size changes; -2 is WRAP_CONTENT for both width and
                            // height.
                            val layoutParams = WindowManager.LayoutParams()
                            val window: Window? = fragment.getLoadingDialog().getWindow()
                            layoutParams.copyFrom(window?.getAttributes())
                            layoutParams.width = -2
                            layoutParams.height = -2
                            val window2: Window? = fragment.getLoadingDialog().getWindow()
                            // A ColorDrawable of 0 is fully transparent, so only the inflated
                            // layout's own background shows.
                            window2?.setBackgroundDrawable(ColorDrawable(0))
                            val window3: Window? = fragment.getLoadingDialog().getWindow()
                            window3?.setAttributes(layoutParams)
                            // The launch comes only after content, cancel rules, listener and
                            // window size are set, so the dialog appears fully configured; it runs
                            // in the fragment's lifecycle scope.
                            fragment.lifecycleScope.launch {
                                AddRecoveryEmailShowDialogCoroutine(fragment, null).invokeSuspend(Unit)
                            }
                        }
                    } else {
                        val string2: String =
                            activity.getResources().getString(R.string.field_cant_be_empty)
                        AlarmUtils.showToast(activity, string2)
                    }
                } else {
                    val string3: String =
                        fragment.getResources().getString(R.string.no_internet_connection)
                    AlarmUtils.showToast(activity, string3)
                }
                // This runs after every confirm outcome, including no network, empty input and a
                // bad address.
                fragment.firebaseAnalyticsHelperUtil.logEvent(activity, "add_recovery_email_confirm_button_clicked")
            }
        }
    }
}
