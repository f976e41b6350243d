package app.ui.actions2

import androidx.fragment.app.FragmentActivity
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.EmailVerificationFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

class OtpVerifyCoroutine(private val fragment: EmailVerificationFragment, private val activity: FragmentActivity) {
    suspend fun run() {
        var z = true
        try {
            val otpViewModel: viewmodels.OtpViewModel? = fragment.otpViewModel
            val fromUser = fragment.getBinding().pinEd.getText().toString()
            val otpResponse = otpViewModel?.otpResponse
            if (otpResponse == null || otpResponse.data?.toString() != fromUser) {
                z = false
            }
            if (z) {
                PrefsManager.setStringPref(activity, "EMAIL_INPUT_KEY", fragment.verificationToken)
                PrefsManager.setIntPref(activity, 1, "EMAIL_VERIFIED")
                fragment.getBinding().pinEd.getText().clear()
                if (fragment.args().isFromForgotPasswordFrag) {
                    delay(200)
                    UiHelpers.navigateIfCurrent(
                        fragment,
                        R.id.emailVerificationFragment,
                        ActionEmailVerificationFragmentToCreatePinFragment(false, false, false, true)
                    )
                } else {
                    UiHelpers.makeGone(fragment.getBinding().otpLayout)
                    UiHelpers.makeVisible(fragment.getBinding().successLayout)
                }
            } else {
                EmailVerificationFragment.onOtpMismatch(fragment)
                PrefsManager.setIntPref(activity, 2, "EMAIL_VERIFIED")
                fragment.getBinding().pinEd.getText().clear()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors during verification are ignored.
        }
    }
}

/**
 * Runs EmailVerificationCoroutine on the IO dispatcher. Java callers (the OTP text watcher) cannot
 * call the suspend function themselves.
 */
fun launchEmailVerification(fragment: EmailVerificationFragment, activity: FragmentActivity) {
    CoroutineScope(Dispatchers.IO).launch { EmailVerificationCoroutine(fragment, activity) }
}
