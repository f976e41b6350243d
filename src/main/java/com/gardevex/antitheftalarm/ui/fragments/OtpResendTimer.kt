package com.gardevex.antitheftalarm.ui.fragments

import android.os.CountDownTimer
import app.alarm.setDebouncedClickListener
import app.ui.actions2.EmailVerificationAction
import com.antitheftalarm.donttouchmyphone.phonesecurity.R

/**
 * The wait before a new code can be asked for on the email-code screen: the resend text counts the
 * seconds down (60, a choice made here), then a tap resends (EmailVerificationAction 2, which
 * starts a new timer).
 */
class OtpResendTimer(private val fragment: EmailVerificationFragment) : CountDownTimer(60_000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        val resendText = fragment.getBinding().resendText
        resendText.setOnClickListener(null)
        resendText.text = fragment.getString(R.string.resend_code) + " (" + (millisUntilFinished + 999L) / 1000L + ")"
    }

    override fun onFinish() {
        val resendText = fragment.getBinding().resendText
        resendText.text = fragment.getString(R.string.resend_code)
        resendText.setDebouncedClickListener(EmailVerificationAction(fragment, 2))
    }
}
