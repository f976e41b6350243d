/*
 * Click handler for the digit keys of the authentication PIN pad. index picks the digit character
 * to type, and each click hands that character to PinInputHelper.appendDigit together with pinEd's
 * editable text and the field itself. Indices 0 to 8 type their own number. Every other index
 * falls to the default branch and types "9".
 */
package app.ui.actions2;

import android.view.View;
import android.widget.EditText;

import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment;

import app.databinding.AuthenticationFragmentBinding;
import app.input.PinInputHelper;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class DigitKeyClickListener implements View.OnClickListener {
    /**
     * The digit to type. Any value outside 0 to 8, including 9 or a negative number, types "9".
     */
    public final /* synthetic */ int index;
    /**
     * The authentication screen binding whose pinEd receives the digits.
     */
    public final /* synthetic */ AuthenticationFragmentBinding binding;

    public /* synthetic */ DigitKeyClickListener(AuthenticationFragmentBinding authenticationFragmentBinding, int i) {
        this.index = i;
        this.binding = authenticationFragmentBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AuthenticationFragmentBinding authenticationFragmentBinding = this.binding;
        // Each case repeats the same steps with a different literal. Default serves as the 9 key,
        // so a new key needs its own case placed before default.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText = authenticationFragmentBinding.pinEd;
                // Example: with index 3, a click passes "3" to appendDigit along with pinEd's
                // current text. The same pattern holds for each other digit.
                PinInputHelper.appendDigit(editText.getText(), "0", editText);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText2 = authenticationFragmentBinding.pinEd;
                PinInputHelper.appendDigit(editText2.getText(), "1", editText2);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText3 = authenticationFragmentBinding.pinEd;
                PinInputHelper.appendDigit(editText3.getText(), "2", editText3);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText4 = authenticationFragmentBinding.pinEd;
                PinInputHelper.appendDigit(editText4.getText(), "3", editText4);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText5 = authenticationFragmentBinding.pinEd;
                PinInputHelper.appendDigit(editText5.getText(), "4", editText5);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText6 = authenticationFragmentBinding.pinEd;
                PinInputHelper.appendDigit(editText6.getText(), "5", editText6);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText7 = authenticationFragmentBinding.pinEd;
                PinInputHelper.appendDigit(editText7.getText(), "6", editText7);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText8 = authenticationFragmentBinding.pinEd;
                PinInputHelper.appendDigit(editText8.getText(), "7", editText8);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText9 = authenticationFragmentBinding.pinEd;
                PinInputHelper.appendDigit(editText9.getText(), "8", editText9);
                return;
            default:
                Intrinsics.checkNotNullParameter(authenticationFragmentBinding, "$this_apply");
                EditText editText10 = authenticationFragmentBinding.pinEd;
                PinInputHelper.appendDigit(editText10.getText(), "9", editText10);
                return;
        }
    }
}
