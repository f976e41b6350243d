/*
 * Click handler for one key of an on-screen PIN pad. Each instance is built with the digit its key
 * stands for and the binding that holds the input field. On a click it passes the field's current
 * text, the digit as a one-character string and the field itself to PinInputHelper.appendDigit.
 * The digit is chosen by a switch in which 0 to 8 map to their own characters and every other
 * value falls through to "9".
 */
package app.ui.actions2;

import android.view.View;
import android.widget.EditText;

import app.databinding.HomeScreenBinding;
import app.input.PinInputHelper;

import com.gardevex.antitheftalarm.ui.fragments.CreatePinFragment;

public final class PinKeyClickListener implements View.OnClickListener {
    /**
     * This field is fixed at construction and selects the switch branch below, so one listener
     * instance serves only one key.
     */
    public final int digit;
    public final HomeScreenBinding pinView;

    /**
     * The binding comes first and the digit second here, while the fields are declared the other
     * way round. Callers must pass them in this parameter order.
     */
    public PinKeyClickListener(HomeScreenBinding pinView, int digit) {
        this.digit = digit;
        this.pinView = pinView;
    }

    @Override
    public final void onClick(View view) {
        int digit = this.digit;
        HomeScreenBinding binding = this.pinView;
        // Each case performs the same three steps and differs only in the character passed on.
        // Changing one key's behaviour means editing its case alone.
        switch (digit) {
            case 0: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                // Kotlin's Intrinsics check fails fast if the captured binding is null, before the
                // field is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                // The text, the digit and the field are all handed to the helper, so whatever it
                // does to the field happens after this call.
                PinInputHelper.appendDigit(input.getText(), "0", input);
                return;
            }
            case 1: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                PinInputHelper.appendDigit(input.getText(), "1", input);
                return;
            }
            case 2: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                PinInputHelper.appendDigit(input.getText(), "2", input);
                return;
            }
            case 3: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                PinInputHelper.appendDigit(input.getText(), "3", input);
                return;
            }
            case 4: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                PinInputHelper.appendDigit(input.getText(), "4", input);
                return;
            }
            case 5: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                PinInputHelper.appendDigit(input.getText(), "5", input);
                return;
            }
            case 6: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                PinInputHelper.appendDigit(input.getText(), "6", input);
                return;
            }
            case 7: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                PinInputHelper.appendDigit(input.getText(), "7", input);
                return;
            }
            case 8: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                PinInputHelper.appendDigit(input.getText(), "8", input);
                return;
            }
            // Any digit outside 0 to 8 lands here and appends "9". For example, digit 9 gives "9",
            // and so do 12 and -1.
            default: {
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                EditText input = binding.inputField;
                PinInputHelper.appendDigit(input.getText(), "9", input);
                return;
            }
        }
    }
}
