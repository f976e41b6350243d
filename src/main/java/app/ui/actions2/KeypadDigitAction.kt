/*
 * Appends one digit to the PIN field when a keypad key is tapped, and variant picks the digit.
 * Variant 0 gives 9, variants 1 through 8 give 0 through 7, and any other variant gives 8.
 * PinInputHelper receives the field's current text together with the field itself.
 */
package app.ui.actions2

import app.databinding.PinScreenBinding
import app.input.PinInputHelper

class KeypadDigitAction(val binding: PinScreenBinding, val variant: Int) : Function0<Unit> {


    override fun invoke() {
        when (variant) {
            0 -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "9", it) }
            1 -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "0", it) }
            2 -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "1", it) }
            3 -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "2", it) }
            4 -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "3", it) }
            5 -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "4", it) }
            6 -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "5", it) }
            7 -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "6", it) }
            8 -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "7", it) }
            else -> binding.pinInput.let { PinInputHelper.appendDigit(it.text, "8", it) }
        }
    }
}
