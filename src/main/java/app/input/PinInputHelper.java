package app.input;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keypad input for the PIN and OTP fields, shared by the three on-screen keypads.
 */
public final class PinInputHelper {
    private PinInputHelper() {
    }

    /**
     * Sets the whole text to the current text plus digit, so the field's text watcher sees the
     * new full value, and puts the cursor at the end. The field's maxLength caps the length.
     */
    public static void appendDigit(Editable current, String digit, EditText field) {
        field.setText(String.valueOf(current) + digit);
        field.setSelection(field.getText().length());
    }
}
