package app.ui.actions2

import android.animation.ObjectAnimator
import com.gardevex.antitheftalarm.ui.fragments.EmailVerificationFragment
import com.gardevex.antitheftalarm.ui.fragments.OtpResendTimer
import app.databinding.PinScreenBinding

// kind 0 inflates the binding, 1 and 2 handle actions, any other kind builds the shake animator.
class EmailVerificationAction(private val fragment: EmailVerificationFragment, private val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // A missing required view throws NullPointerException.
            0 -> return PinScreenBinding.inflate(fragment.getLayoutInflater())
            1, 2 -> {
                if (kind == 1) {
                    EmailVerificationFragment.navigateBack(fragment)
                } else {
                    fragment.resetState()
                    val alarmTimer = OtpResendTimer(fragment)
                    fragment.countDownTimer = alarmTimer
                    alarmTimer.start()
                }
            }
            else -> {
                return ObjectAnimator.ofFloat(
                    fragment.getBinding().dotsLayout,
                    "rotation",
                    0.0f,
                    10.0f,
                    -10.0f,
                    0.0f
                )
            }
        }
        return Unit
    }
}
