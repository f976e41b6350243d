/*
 * Groups the forgot-PIN screen's actions behind one argument-free invoke chosen by caseIndex. Case
 * 0 inflates fragment_forgot_pin into an InputDialogBinding, case 1 builds a Dialog on that
 * binding's root context, case 2 dismisses the fragment's PIN dialog, and any other index inflates
 * an IncorrectEmailDialogBinding.
 */
package app.ui.actions2

import android.app.Dialog
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.IncorrectEmailDialogBinding
import app.databinding.InputDialogBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.ForgotPinFragment
import kotlin.jvm.internal.Lambda

class ForgotPinFragmentLambda(val fragment: ForgotPinFragment, val caseIndex: Int) : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        val result: Any
        when (caseIndex) {
            0 -> {
                val inflate = fragment.layoutInflater.inflate(R.layout.fragment_forgot_pin, null as ViewGroup?, false)
                // id tracks the last looked-up view so the exception names the first one that is
                // missing. pin_heading and txt_heading must exist but are not kept in the binding.
                var id = R.id.btnConfirmEmail
                val btnConfirmEmail = ViewBindings.findChildViewById<Button>(inflate, id)
                if (btnConfirmEmail != null) {
                    id = R.id.edtInputEmail
                    val edtInputEmail = ViewBindings.findChildViewById<EditText>(inflate, id)
                    if (edtInputEmail != null) {
                        id = R.id.pin_heading
                        val pinHeading = ViewBindings.findChildViewById<TextView>(inflate, id)
                        if (pinHeading != null) {
                            id = R.id.txt_heading
                            val txtHeading = ViewBindings.findChildViewById<TextView>(inflate, id)
                            if (txtHeading != null) {
                                return InputDialogBinding(inflate as ConstraintLayout, btnConfirmEmail, edtInputEmail)
                            }
                        }
                    }
                }
                throw  NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
            }
            1 -> {
                // This casts fragment.binding.value to InputDialogBinding, so it only works once
                // that value holds the binding produced by case 0.
                result = Dialog((fragment.binding.value as InputDialogBinding).rootLayout.context)
            }
            2 -> {
                // This returns whatever dismiss yields rather than a new object.
                result = fragment.getPinDialog().dismiss()
            }
            else -> {
                result = IncorrectEmailDialogBinding.inflate(fragment.layoutInflater)
            }
        }
        return result
    }
}
