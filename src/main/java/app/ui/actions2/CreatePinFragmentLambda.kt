/*
 * Bundles several no-argument actions for a CreatePinFragment into one callable, and caseIndex
 * picks which one invoke runs. Case 0 inflates fragment_create_pin and builds a HomeScreenBinding
 * from it. Cases 1 and 2 navigate away from createPinFragment based on the fragment's updatePin,
 * fromOnboarding and isFromSettings flags. Case 3 dismisses the fragment's dialog through
 * navigateOrDismiss, case 4 creates a Dialog, and any other index inflates a
 * WrongPinDialogBinding. Results are typed as Any, so each caller must cast to the type its index
 * produces; the navigation cases return Unit.
 */
package app.ui.actions2

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.alarm.UiHelpers
import app.databinding.HomeScreenBinding
import app.databinding.KeypadBinding
import app.databinding.WrongPinDialogBinding
import com.airbnb.lottie.LottieAnimationView
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.CreatePinFragment
import kotlin.jvm.internal.Lambda

/**
 * caseIndex is fixed at construction, so each instance always performs the same action; the Lambda
 * arity of 0 matches the argument-free invoke. Case 4 reads fragment.binding.rootLayout and case 3
 * reads fragment.dialog, so those must be available when such an instance runs.
 */
class CreatePinFragmentLambda(val fragment: CreatePinFragment, val caseIndex: Int) : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        when {
            caseIndex == 0 -> {
                // The view is inflated without a parent and with attachToRoot false, so nothing
                // here adds it to a container.
                val inflate = fragment.layoutInflater.inflate(
                    R.layout.fragment_create_pin,
                    null as ViewGroup?,
                    false
                )
                // index always holds the ID of the most recent lookup, so when a lookup returns
                // null and the nested lets fall through, the exception below names exactly that
                // view. For example, if dot_3 is absent, index is R.id.dot_3 when the throw runs,
                // and the message reports dot_3's resource name.
                var index = R.id.appbar_back_btn
                val imageView = ViewBindings.findChildViewById<ImageView>(inflate, index)
                imageView?.let { btn1 ->
                    index = R.id.appbar_heading
                    val textView = ViewBindings.findChildViewById<TextView>(inflate, index)
                    textView?.let { textView1 ->
                        index = R.id.btnBackPressed
                        // btnBackPressed, lottieAnimationView, pin_layout, successHeading and
                        // top_layout are only checked for presence and are not passed to the
                        // binding, yet a missing one still ends in the exception.
                        if (ViewBindings.findChildViewById<ImageView>(inflate, index) != null) {
                            index = R.id.btn_got_it
                            val btn3 = ViewBindings.findChildViewById<TextView>(inflate, index)
                            btn3?.let { btn3 ->
                                index = R.id.dot_1
                                val dot1 = ViewBindings.findChildViewById<ImageView>(inflate, index)
                                dot1?.let { dot1 ->
                                    index = R.id.dot_2
                                    val dot2 = ViewBindings.findChildViewById<ImageView>(inflate, index)
                                    dot2?.let { dot2 ->
                                        index = R.id.dot_3
                                        val dot3 = ViewBindings.findChildViewById<ImageView>(inflate, index)
                                        dot3?.let { dot3 ->
                                            index = R.id.dot_4
                                            val dot4 = ViewBindings.findChildViewById<ImageView>(inflate, index)
                                            dot4?.let { dot4 ->
                                                index = R.id.dots_layout
                                                val dotLayout = ViewBindings.findChildViewById<LinearLayout>(inflate, index)
                                                dotLayout?.let { dotLayout ->
                                                    index = R.id.group_pin_layout
                                                    val group = ViewBindings.findChildViewById<Group>(inflate, index)
                                                    group?.let { group ->
                                                        index = R.id.keyboard
                                                        val keyboard = ViewBindings.findChildViewById<View>(inflate, index)
                                                        keyboard?.let { keyboard ->
                                                            val bind = KeypadBinding.bind(keyboard)
                                                            index = R.id.lottieAnimationView
                                                            if (ViewBindings.findChildViewById<LottieAnimationView>(inflate, index) != null) {
                                                                // The cast assumes the layout's root is a
                                                                // ConstraintLayout; a different root type throws
                                                                // ClassCastException rather than the missing-view
                                                                // exception.
                                                                val rootLayout = inflate as ConstraintLayout
                                                                index = R.id.pin_ed
                                                                val pinEd = ViewBindings.findChildViewById<EditText>(inflate, index)
                                                                pinEd?.let { pinEd ->
                                                                    index = R.id.pin_heading
                                                                    val pinHeading = ViewBindings.findChildViewById<TextView>(inflate, index)
                                                                    pinHeading?.let { textView2 ->
                                                                        index = R.id.pin_layout
                                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(inflate, index) != null) {
                                                                            index = R.id.pin_text
                                                                            val pinText = ViewBindings.findChildViewById<TextView>(inflate, index)
                                                                            pinText?.let { textView3 ->
                                                                                index = R.id.successHeading
                                                                                if (ViewBindings.findChildViewById<TextView>(inflate, index) != null) {
                                                                                    index = R.id.success_layout
                                                                                    val successLayout = ViewBindings.findChildViewById<ConstraintLayout>(inflate, index)
                                                                                    successLayout?.let { successLayout ->
                                                                                        index = R.id.successText
                                                                                        val successText = ViewBindings.findChildViewById<TextView>(inflate, index)
                                                                                        successText?.let { successText ->
                                                                                            index = R.id.top_layout
                                                                                            if (ViewBindings.findChildViewById<ConstraintLayout>(inflate, index) != null) {
                                                                                                // This point is reached only when every lookup above
                                                                                                // has found its view. The arguments are positional
                                                                                                // and must stay in the order of HomeScreenBinding's
                                                                                                // constructor parameters.
                                                                                                return HomeScreenBinding(
                                                                                                    rootLayout,
                                                                                                    btn1,
                                                                                                    textView1,
                                                                                                    btn3,
                                                                                                    dot1,
                                                                                                    dot2,
                                                                                                    dot3,
                                                                                                    dot4,
                                                                                                    dotLayout,
                                                                                                    group,
                                                                                                    bind,
                                                                                                    pinEd,
                                                                                                    textView2,
                                                                                                    textView3,
                                                                                                    successLayout,
                                                                                                    successText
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
                // Any null lookup drops out of the nested lets to here, and getResourceName turns
                // the stored ID into its full resource name for the message.
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(index))
            }

            // If updatePin or fromOnboarding is set, the target is settingsFragment; otherwise
            // isFromSettings leads to homeFragment and anything else to settingsFragment. For
            // example, updatePin false, fromOnboarding false and isFromSettings true go to
            // homeFragment, and that is the only combination that leaves for home.
            caseIndex == 1 -> {
                    if (fragment.updatePin) {
                        UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                    } else {
                        if (fragment.fromOnboarding) {
                            UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                        } else {
                            if (fragment.isFromSettings) {
                                UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.homeFragment)
                            } else {
                                UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                            }
                        }
                    }
                return Unit
            }

            // This is case 1 without the fromOnboarding check, so only updatePin and
            // isFromSettings decide the target; updatePin false with isFromSettings true is the
            // only path to homeFragment.
            caseIndex == 2 -> {
                if (fragment.updatePin) {
                    UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                } else {
                    if (fragment.isFromSettings) {
                        UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.homeFragment)
                    } else {
                        UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                    }
                }
                return Unit
            }

            // With caseIndex 3, navigateOrDismiss falls into its else branch, so this case only
            // dismisses fragment.dialog.
            caseIndex == 3 -> {
                navigateOrDismiss()
                return Unit
            }

            caseIndex == 4 -> {
                CreatePinFragment.Companion.defaultPinIndex
                // The dialog is built on the root layout's context and returned without content,
                // and it is not shown here.
                return Dialog(fragment.binding.rootLayout.context)
            }

            else -> {
                // Any index other than 0 to 4, negative ones included, inflates a fresh wrong-PIN
                // dialog binding on each call.
                return WrongPinDialogBinding.inflate(fragment.layoutInflater)
            }
        }
    }

    /**
     * This can be called directly as well as from invoke. For caseIndex 1 and 2 it reaches the
     * same destinations as invoke's cases 1 and 2 for the same flags, and every other index, not
     * only 3, dismisses the fragment's dialog.
     */
    fun navigateOrDismiss() {
        when (caseIndex) {
            1 -> {
                if (fragment.updatePin) {
                    UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                } else {
                    if (fragment.fromOnboarding) {
                        UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                    } else {
                        if (fragment.isFromSettings) {
                            UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.homeFragment)
                        } else {
                            UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                        }
                    }
                }
            }

            2 -> {
                if (fragment.updatePin) {
                    UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                } else {
                    if (fragment.isFromSettings) {
                        UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.homeFragment)
                    } else {
                        UiHelpers.navigateIfCurrent(fragment, R.id.createPinFragment, R.id.settingsFragment)
                    }
                }
            }

            else -> {
                (CreatePinFragment.defaultPinIndex).also {
                    // fragment.dialog must already exist, and dismissing it is the whole effect of
                    // this branch.
                    fragment.dialog.dismiss()
                }
            }
        }
    }
}
