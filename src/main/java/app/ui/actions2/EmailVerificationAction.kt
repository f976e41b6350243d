/*
 * Backs the email verification screen with one function object whose kind picks the job. It can
 * build the screen's view binding, go back, restart the OTP resend countdown, or create the shake
 * animation for the PIN dots. The binding builder inflates the layout, checks each required child
 * in a fixed order and fails on the first missing id. The resend path resets the fragment and
 * installs a new timer on it before starting it. Results differ by kind, so callers cast the
 * value: a PinScreenBinding, an ObjectAnimator or Unit.
 */
package app.ui.actions2

import android.animation.ObjectAnimator
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.EmailVerificationFragment
import com.gardevex.antitheftalarm.ui.fragments.OtpResendTimer as AlarmTimer
import app.databinding.KeypadBinding
import app.databinding.PinScreenBinding
import app.databinding.ViewFinder

// kind 0 inflates the binding, 1 and 2 handle actions, any other kind builds the shake animator.
class EmailVerificationAction(private val fragment: EmailVerificationFragment, private val kind: Int) :
    () -> Any? {
    /**
     * The return type is Any? because the branches return unrelated types; kinds 1 and 2 fall
     * through to the Unit at the end.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The layout is inflated with no parent and attachToRoot false, so the returned
                // root is not attached to any container here.
                val inflate: View =
                    fragment.getLayoutInflater().inflate(R.layout.fragment_email_verification, null, false)
                // i always holds the id being checked, and each step reassigns it before its
                // lookup, so when a lookup fails the throw below names exactly that view.
                var i = R.id.btn_got_it
                // Each lookup is nested inside the previous one's success, so this nesting is the
                // order of checking; a new required view must be added both to this chain and to
                // the PinScreenBinding call.
                val findChildViewById = ViewFinder.findChildViewById(R.id.btn_got_it, inflate) as TextView?
                if (findChildViewById != null) {
                    // dot_1 through dot_6 must each be a TextView; a view of another type there
                    // fails the cast with ClassCastException rather than reaching the throw below.
                    i = R.id.dot_1
                    val findChildViewById2 = ViewFinder.findChildViewById(R.id.dot_1, inflate) as TextView?
                    if (findChildViewById2 != null) {
                        i = R.id.dot_2
                        val findChildViewById3 = ViewFinder.findChildViewById(R.id.dot_2, inflate) as TextView?
                        if (findChildViewById3 != null) {
                            i = R.id.dot_3
                            val findChildViewById4 = ViewFinder.findChildViewById(R.id.dot_3, inflate) as TextView?
                            if (findChildViewById4 != null) {
                                i = R.id.dot_4
                                val findChildViewById5 = ViewFinder.findChildViewById(R.id.dot_4, inflate) as TextView?
                                if (findChildViewById5 != null) {
                                    i = R.id.dot_5
                                    val findChildViewById6 = ViewFinder.findChildViewById(R.id.dot_5, inflate) as TextView?
                                    if (findChildViewById6 != null) {
                                        i = R.id.dot_6
                                        val findChildViewById7 = ViewFinder.findChildViewById(R.id.dot_6, inflate) as TextView?
                                        if (findChildViewById7 != null) {
                                            i = R.id.dots_group
                                            // dots_group is only checked for presence and is not
                                            // passed to the binding; the same holds for
                                            // lottieAnimationView, pin_heading, pin_layout,
                                            // successHeading, textView7 and top_layout.
                                            if ((ViewFinder.findChildViewById(R.id.dots_group, inflate) as Group?) != null) {
                                                i = R.id.dots_layout
                                                val linearLayout = ViewFinder.findChildViewById(R.id.dots_layout, inflate) as LinearLayout?
                                                if (linearLayout != null) {
                                                    i = R.id.keyboard
                                                    // The keyboard is found as a plain View and wrapped
                                                    // with KeypadBinding.bind; PinScreenBinding receives
                                                    // the wrapped binding, not the View.
                                                    val findChildViewById8 = ViewFinder.findChildViewById(R.id.keyboard, inflate)
                                                    if (findChildViewById8 != null) {
                                                        val bind: KeypadBinding = KeypadBinding.bind(findChildViewById8)
                                                        i = R.id.lottieAnimationView
                                                        // The Lottie view only needs to exist, and its
                                                        // presence is verified before the root cast below.
                                                        if ((ViewFinder.findChildViewById(R.id.lottieAnimationView, inflate) as LottieAnimationView?) != null) {
                                                            // The root is cast, not checked, so a root that is
                                                            // not a ConstraintLayout throws ClassCastException
                                                            // instead of the missing-view error.
                                                            val constraintLayout = inflate as ConstraintLayout
                                                            i = R.id.otp_layout
                                                            val findChildViewById9 = ViewFinder.findChildViewById(R.id.otp_layout, inflate) as Group?
                                                            if (findChildViewById9 != null) {
                                                                i = R.id.pin_ed
                                                                val editText = ViewFinder.findChildViewById(R.id.pin_ed, inflate) as EditText?
                                                                if (editText != null) {
                                                                    i = R.id.pin_heading
                                                                    if ((ViewFinder.findChildViewById(R.id.pin_heading, inflate) as TextView?) != null) {
                                                                        i = R.id.pin_layout
                                                                        if ((ViewFinder.findChildViewById(R.id.pin_layout, inflate) as ConstraintLayout?) != null) {
                                                                            i = R.id.pin_text
                                                                            val findChildViewById10 = ViewFinder.findChildViewById(R.id.pin_text, inflate) as TextView?
                                                                            if (findChildViewById10 != null) {
                                                                                i = R.id.resend_text
                                                                                val findChildViewById11 = ViewFinder.findChildViewById(R.id.resend_text, inflate) as TextView?
                                                                                if (findChildViewById11 != null) {
                                                                                    i = R.id.successHeading
                                                                                    if ((ViewFinder.findChildViewById(R.id.successHeading, inflate) as TextView?) != null) {
                                                                                        i = R.id.success_layout
                                                                                        val findChildViewById12 = ViewFinder.findChildViewById(R.id.success_layout, inflate) as ConstraintLayout?
                                                                                        if (findChildViewById12 != null) {
                                                                                            i = R.id.successText
                                                                                            val findChildViewById13 = ViewFinder.findChildViewById(R.id.successText, inflate) as TextView?
                                                                                            if (findChildViewById13 != null) {
                                                                                                i = R.id.textView7
                                                                                                if ((ViewFinder.findChildViewById(R.id.textView7, inflate) as TextView?) != null) {
                                                                                                    i = R.id.top_layout
                                                                                                    if ((ViewFinder.findChildViewById(R.id.top_layout, inflate) as ConstraintLayout?) != null) {
                                                                                                        // Argument order must match PinScreenBinding's
                                                                                                        // constructor: root, got-it text, six dots, dots
                                                                                                        // layout, keypad, OTP group, PIN field, PIN text,
                                                                                                        // resend text, success layout, success text.
                                                                                                        return PinScreenBinding(
                                                                                                            constraintLayout,
                                                                                                            findChildViewById,
                                                                                                            findChildViewById2,
                                                                                                            findChildViewById3,
                                                                                                            findChildViewById4,
                                                                                                            findChildViewById5,
                                                                                                            findChildViewById6,
                                                                                                            findChildViewById7,
                                                                                                            linearLayout,
                                                                                                            bind,
                                                                                                            findChildViewById9,
                                                                                                            editText,
                                                                                                            findChildViewById10,
                                                                                                            findChildViewById11,
                                                                                                            findChildViewById12,
                                                                                                            findChildViewById13
                                                                                                        )
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when some lookup returned null; getResourceName turns the
                // saved id into its full package:type/entry name, so a missing dot_3 is reported
                // by its id/dot_3 entry.
                throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i))
            }
            1, 2 -> {
                // Kind 1 leaves the timer and the screen state alone and only asks the fragment to
                // navigate back.
                if (kind == 1) {
                    EmailVerificationFragment.navigateBack(fragment)
                } else {
                    fragment.resetState()
                    // Each call creates a new OtpResendTimer bound to the fragment, and the one
                    // already held in countDownTimer is replaced without being cancelled here.
                    val alarmTimer = AlarmTimer(fragment)
                    // The timer is stored before start, so the fragment holds a reference to it
                    // from the moment it begins running.
                    fragment.countDownTimer = alarmTimer
                    alarmTimer.start()
                }
            }
            else -> {
                // The rotation goes from 0 to 10 degrees, swings through 0 to -10 and comes back
                // to 0, so the dots end where they began; the animator is returned unstarted and
                // no duration is set here.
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
        // This is the shared result for kinds 1 and 2, the only branches that don't return early.
        return Unit
    }
}
