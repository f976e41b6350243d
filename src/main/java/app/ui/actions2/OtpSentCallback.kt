/*
 * Handles two email verification callbacks, chosen by variant. Variant 0 clears the fragment's
 * verifying flag before navigating back. Any other variant takes a Boolean send result and passes
 * the matching OTP sent or not sent string to AlarmUtils.
 */
package app.ui.actions2

import android.content.ContextWrapper
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.EmailVerificationFragment
import app.alarm.AlarmUtils

class OtpSentCallback(val fragment: EmailVerificationFragment, val variant: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                fragment.isVerifying = false
                EmailVerificationFragment.navigateBack(fragment)
            }

            else -> {
                // A null or non-Boolean p1 throws at this cast. Either message is shown only while
                // the fragment has a context, and that context is cast to ContextWrapper before
                // use.
                if (p1 as Boolean) {
                    fragment.context?.let {
                        val otpSent = fragment.resources.getString(R.string.otp_sent)
                        AlarmUtils.launchInScope(it as ContextWrapper, otpSent)
                    }
                } else {
                    fragment.context?.let {
                        val otpSent =
                            fragment.resources.getString(R.string.otp_not_sent_please_try_again)
                        AlarmUtils.launchInScope(it as ContextWrapper, otpSent)
                    }
                }
            }
        }
    }
}
