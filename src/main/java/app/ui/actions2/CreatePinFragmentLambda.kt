package app.ui.actions2

import android.app.Dialog
import app.alarm.UiHelpers
import app.databinding.HomeScreenBinding
import app.databinding.WrongPinDialogBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.CreatePinFragment
import kotlin.jvm.internal.Lambda

/**
 * caseIndex 0 builds the screen binding and 1 and 2 navigate away. Case 3 dismisses the dialog, 4
 * creates a Dialog and any other value inflates the wrong-pin binding.
 */
class CreatePinFragmentLambda(val fragment: CreatePinFragment, val caseIndex: Int) : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        when {
            // The view is inflated without a parent, so the root keeps no layout params from a
            // container. A missing required view throws NullPointerException.
            caseIndex == 0 -> return HomeScreenBinding.inflate(fragment.layoutInflater)

            // Goes home only when updatePin and fromOnboarding are false and isFromSettings is
            // true. Every other combination goes to settings.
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

            // Same as case 1 but without the onboarding check. Goes home only when updatePin is
            // false and isFromSettings is true.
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

            caseIndex == 3 -> {
                // invoke handles cases 1 and 2 itself, so from here only the else branch of
                // navigateOrDismiss runs, dismissing the dialog.
                navigateOrDismiss()
                return Unit
            }

            caseIndex == 4 -> {
                CreatePinFragment.Companion.defaultPinIndex
                // The dialog takes its context from the binding's root layout.
                return Dialog(fragment.binding.rootLayout.context)
            }

            else -> {
                return WrongPinDialogBinding.inflate(fragment.layoutInflater)
            }
        }
    }

    /**
     * Cases 1 and 2 repeat invoke's navigation rules. Any other caseIndex dismisses the fragment's
     * dialog.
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
                    fragment.dialog.dismiss()
                }
            }
        }
    }
}
