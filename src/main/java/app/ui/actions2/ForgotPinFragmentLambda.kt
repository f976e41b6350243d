package app.ui.actions2

import android.app.Dialog
import app.databinding.IncorrectEmailDialogBinding
import app.databinding.InputDialogBinding
import com.gardevex.antitheftalarm.ui.fragments.ForgotPinFragment
import kotlin.jvm.internal.Lambda

/**
 * caseIndex picks which value invoke builds. Case 0 builds a binding, 1 builds a Dialog, 2
 * dismisses the pin dialog and any other value inflates the incorrect-email binding.
 */
class ForgotPinFragmentLambda(val fragment: ForgotPinFragment, val caseIndex: Int) : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        val result: Any
        when (caseIndex) {
            0 -> {
                return InputDialogBinding.inflate(fragment.layoutInflater)
            }
            1 -> {
                // The dialog takes its context from the fragment's root layout.
                result = Dialog((fragment.binding.value as InputDialogBinding).rootLayout.context)
            }
            2 -> {
                // The value returned is whatever dismiss() returns, not the dialog itself.
                result = fragment.getPinDialog().dismiss()
            }
            else -> {
                result = IncorrectEmailDialogBinding.inflate(fragment.layoutInflater)
            }
        }
        return result
    }
}
