package app.ui.actions2

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.alarm.UiHelpers
import app.databinding.AuthenticationFragmentBinding
import app.databinding.KeypadBinding
import app.databinding.WrongPinDialogBinding
import com.airbnb.lottie.LottieAnimationView
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment

/**
 * Runs one of several actions picked by kind. Kind 0 binds the PIN screen, 1 goes to settings, 2
 * dismisses the wrong-PIN dialog, 3 inflates that dialog's binding, and any other kind creates a
 * bare Dialog.
 */
class AuthenticationBinder(
    private val fragment: AuthenticationFragment,
    private val kind: Int
) : () -> Any? {

    /**
     * Returns the binding, a Dialog or Unit depending on kind. Kind 0 throws NullPointerException
     * when a required view is absent.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The layout is inflated with no parent and not attached, so the caller must
                // attach the returned root itself.
                val view = fragment.layoutInflater.inflate(R.layout.fragment_authentication, null, false)
                // Each required view is looked up in turn; the id of the first missing one is reported.
                var id = R.id.appbar_and_heading_group
                // The lookups run in a fixed order. When several views are missing, only the first
                // one in this order is reported.
                val appbarAndHeadingGroup = ViewBindings.findChildViewById<View>(view, R.id.appbar_and_heading_group) as Group?
                if (appbarAndHeadingGroup != null) {
                    id = R.id.appbar_back_btn
                    val appbarBackBtn = ViewBindings.findChildViewById<View>(view, R.id.appbar_back_btn) as ImageView?
                    if (appbarBackBtn != null) {
                        id = R.id.appbar_heading
                        val appbarHeading = ViewBindings.findChildViewById<View>(view, R.id.appbar_heading) as TextView?
                        if (appbarHeading != null) {
                            id = R.id.btnBackPressed
                            // The btnBackPressed, btn_got_it, group_pin_layout,
                            // lottieAnimationView, pin_layout, success_layout, textView2,
                            // textView6 and top_layout views are only checked for presence. None
                            // of them go into the binding.
                            if ((ViewBindings.findChildViewById<View>(view, R.id.btnBackPressed) as ImageView?) != null) {
                                id = R.id.btn_got_it
                                if ((ViewBindings.findChildViewById<View>(view, R.id.btn_got_it) as TextView?) != null) {
                                    id = R.id.dot_1
                                    val dot1 = ViewBindings.findChildViewById<View>(view, R.id.dot_1) as ImageView?
                                    if (dot1 != null) {
                                        id = R.id.dot_2
                                        val dot2 = ViewBindings.findChildViewById<View>(view, R.id.dot_2) as ImageView?
                                        if (dot2 != null) {
                                            id = R.id.dot_3
                                            val dot3 = ViewBindings.findChildViewById<View>(view, R.id.dot_3) as ImageView?
                                            if (dot3 != null) {
                                                id = R.id.dot_4
                                                val dot4 = ViewBindings.findChildViewById<View>(view, R.id.dot_4) as ImageView?
                                                if (dot4 != null) {
                                                    id = R.id.dots_layout
                                                    val dotsLayout =
                                                        ViewBindings.findChildViewById<View>(view, R.id.dots_layout) as LinearLayout?
                                                    if (dotsLayout != null) {
                                                        id = R.id.forgetPasswordButton
                                                        val forgetPasswordButton =
                                                            ViewBindings.findChildViewById<View>(view, R.id.forgetPasswordButton) as TextView?
                                                        if (forgetPasswordButton != null) {
                                                            id = R.id.group_pin_layout
                                                            if ((ViewBindings.findChildViewById<View>(view, R.id.group_pin_layout) as Group?) != null) {
                                                                id = R.id.keyboard
                                                                val keyboardView = ViewBindings.findChildViewById<View>(view, R.id.keyboard)
                                                                if (keyboardView != null) {
                                                                    // The keypad is an included layout and gets its own
                                                                    // nested binding from the found view.
                                                                    val keyboard = KeypadBinding.bind(keyboardView)
                                                                    id = R.id.lottieAnimationView
                                                                    if ((ViewBindings.findChildViewById<View>(view, R.id.lottieAnimationView) as LottieAnimationView?) != null) {
                                                                        // The root is cast here, partway through the
                                                                        // lookups. A root type other than ConstraintLayout
                                                                        // throws ClassCastException even if later views are
                                                                        // missing.
                                                                        val root = view as ConstraintLayout
                                                                        id = R.id.pin_ed
                                                                        val pinEd = ViewBindings.findChildViewById<View>(view, R.id.pin_ed) as EditText?
                                                                        if (pinEd != null) {
                                                                            id = R.id.pin_heading
                                                                            val pinHeading =
                                                                                ViewBindings.findChildViewById<View>(view, R.id.pin_heading) as TextView?
                                                                            if (pinHeading != null) {
                                                                                id = R.id.pin_layout
                                                                                if ((ViewBindings.findChildViewById<View>(view, R.id.pin_layout) as ConstraintLayout?) != null) {
                                                                                    id = R.id.pin_text
                                                                                    val pinText =
                                                                                        ViewBindings.findChildViewById<View>(view, R.id.pin_text) as TextView?
                                                                                    if (pinText != null) {
                                                                                        id = R.id.success_layout
                                                                                        if ((ViewBindings.findChildViewById<View>(view, R.id.success_layout) as ConstraintLayout?) != null) {
                                                                                            id = R.id.textView2
                                                                                            if ((ViewBindings.findChildViewById<View>(view, R.id.textView2) as TextView?) != null) {
                                                                                                id = R.id.textView6
                                                                                                if ((ViewBindings.findChildViewById<View>(view, R.id.textView6) as TextView?) != null) {
                                                                                                    id = R.id.top_layout
                                                                                                    if ((ViewBindings.findChildViewById<View>(view, R.id.top_layout) as ConstraintLayout?) != null) {
                                                                                                        return AuthenticationFragmentBinding(
                                                                                                            root, appbarAndHeadingGroup, appbarBackBtn,
                                                                                                            appbarHeading, dot1, dot2, dot3, dot4,
                                                                                                            dotsLayout, forgetPasswordButton, keyboard,
                                                                                                            pinEd, pinHeading, pinText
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
                // Here id still holds the id set just before the check that failed, which is the
                // first missing view.
                val message = "Missing required view with ID: " + view.resources.getResourceName(id)
                throw NullPointerException(message)
            }

            // Navigates from authenticationFragment to settingsFragment.
            1 -> {
                UiHelpers.navigateIfCurrent(
                    fragment,
                    R.id.authenticationFragment,
                    R.id.settingsFragment
                )
                Unit
            }

            2 -> {
                fragment.getAuthDialog().dismiss()
                Unit
            }

            // Kind 3 inflates the dialog layout with the fragment's inflater and no parent. The
            // fallback Dialog uses the context of the fragment's binding root, so that binding
            // must already exist.
            3 -> WrongPinDialogBinding.inflate(fragment.layoutInflater)
            else -> Dialog(fragment.getBinding().root.context)
        }
    }
}
