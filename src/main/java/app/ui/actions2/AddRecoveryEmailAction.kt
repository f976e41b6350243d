package app.ui.actions2

import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.alarm.AlarmUtils
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.telemetry.AdManager
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment
import java.util.regex.Pattern
import app.ui.actions.Callback
import app.ui.actions.CoroutineLauncher

// kind 0 handles the skip button, kind 1 the confirm button.
class AddRecoveryEmailAction private constructor(private val kind: Int, private val activity: FragmentActivity, private val fragment: AddRecoveryEmailFragment) :
    Callback {
    constructor(activity: FragmentActivity, fragment: AddRecoveryEmailFragment) : this(1, activity, fragment)

    constructor(fragment: AddRecoveryEmailFragment, activity: FragmentActivity) : this(0, activity, fragment)

    override fun invoke() {
        when (kind) {
            0 -> {
                if (fragment.isUpdatingEmail) {
                    UiHelpers.navigateWithFragmentId(
                        fragment,
                        R.id.addRecoveryEmailFragment,
                        R.id.recoveryEmailSettingFragment
                    )
                } else {
                    AddRecoveryEmailFragment.skipRecoveryEmail(fragment)
                    fragment.getFirebaseAnalyticsHelperUtil().logEvent(activity, "add_recovery_email_skip_button_clicked")
                }
            }
            else -> {
                if (AlarmUtils.isNetworkAvailable(activity)) {
                    val trim = fragment.getBinding().emailEditText.text.toString().trim { it <= ' ' }
                    val compile = Pattern.compile("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")
                    if (trim.isNotEmpty())  {
                        if (compile.matcher(trim).matches()) {
                            if (fragment.isFromNotification) {
                                PrefsManager.saveStringPref(
                                    activity,
                                    "EmailTalviTecToggle",
                                    "true"
                                )
                            }
                            if (fragment.isUpdatingEmail) {
                                val context = fragment.getContext()
                                val savedEmail =
                                    if (context != null) PrefsManager.getStringPref(context, "EMAIL_INPUT_KEY") else null
                                if (savedEmail != trim) {
                                    UiHelpers.navigateIfCurrent(
                                        fragment,
                                        R.id.addRecoveryEmailFragment,
                                        AdManager.createVerificationDirections(trim, fragment.isFromNotification, fragment.isSetupFirst, fragment.isFromOnBoarding, fragment.isUpdatingEmail, 34)
                                    )
                                } else {
                                    val string: String =
                                        fragment.getResources().getString(R.string.please_use_different_email_address)
                                    AlarmUtils.showMessage(activity, string)
                                }
                            } else {
                                UiHelpers.navigateIfCurrent(
                                    fragment,
                                    R.id.addRecoveryEmailFragment,
                                    AdManager.createVerificationDirections(trim, fragment.isFromNotification, fragment.isSetupFirst, fragment.isFromOnBoarding, false, 98)
                                )
                            }
                            fragment.getFirebaseAnalyticsHelperUtil().logEvent(
                                activity,
                                "add_recovery_email_activity_to_email_verification_action_call_on_confirm_click"
                            )
                        } else {
                            fragment.getEmailDialog().setContentView(fragment.dialogBinding.root)
                            fragment.getEmailDialog().setCanceledOnTouchOutside(false)
                            fragment.getEmailDialog().setCancelable(false)
                            UiHelpers.setDebouncedClickListener(
                                fragment.dialogBinding.btnTryAgain,
                                ClickRetryAction(fragment, 2)
                            )
                            val layoutParams = WindowManager.LayoutParams()
                            val window: Window? = fragment.getEmailDialog().getWindow()
                            layoutParams.copyFrom(window?.getAttributes())
                            layoutParams.width = -2
                            layoutParams.height = -2
                            val window2: Window? = fragment.getEmailDialog().getWindow()
                            window2?.setBackgroundDrawable(ColorDrawable(0))
                            val window3: Window? = fragment.getEmailDialog().getWindow()
                            window3?.setAttributes(layoutParams)
                            CoroutineLauncher.launch(
                                com.bumptech.glide.d_2.x0(fragment),
                                null,
                                null,
                                AddRecoveryEmailShowDialogCoroutine(fragment, null),
                                3
                            )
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
                fragment.getFirebaseAnalyticsHelperUtil().logEvent(activity, "add_recovery_email_confirm_button_clicked")
            }
        }
    }
}
