/*
 * Checks the OTP typed on the email verification screen against the code held by the fragment's
 * view model and records the outcome in preferences. A match saves the fragment's verification
 * token under the email key and sets EMAIL_VERIFIED to 1. It then either moves on to PIN creation
 * or shows the success layout. A mismatch is reported through the fragment and stores 2.
 * launchEmailVerification lets non-suspending callers start the verification coroutine.
 */
package app.ui.actions2

import android.util.Log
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
        // z starts true and turns false when no OTP response exists or its data, as a string,
        // differs from the typed text with no trimming; data 482913 against typed 48291 fails.
        var z = true
        try {
            val otpViewModel = fragment.otpViewModel
            val fromUser = fragment.getBinding().pinEd.getText().toString()
            val otpResponse = otpViewModel.otpResponse
            if (otpResponse == null || otpResponse.data.toString() != fromUser) {
                z = false
            }
            if (z) {
                PrefsManager.saveStringPref(activity, "EMAIL_INPUT_KEY", fragment.verificationToken)
                PrefsManager.saveIntPref(activity, 1, "EMAIL_VERIFIED")
                fragment.getBinding().pinEd.getText().clear()
                if (fragment.isTutorialShown) {
                    // The pause happens only on the tutorial path, before navigation keyed to
                    // emailVerificationFragment as the current destination.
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
                PrefsManager.saveIntPref(activity, 2, "EMAIL_VERIFIED")
                fragment.getBinding().pinEd.getText().clear()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops normally; any other exception is
            // only logged, and preferences stay as far as they were written.
            throw e
        } catch (e: Exception) {
            // Errors during verification are logged.
            Log.e("OtpVerifyCoroutine", "OTP verification failed", e)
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
