/*
 * Holds a PIN entry screen's root, app bar binding, confirm button and three PIN fields, all
 * supplied by the caller; nothing is looked up or checked.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PinEntryBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText pinOne;
    @NonNull
    public final EditText pinThree;
    @NonNull
    public final EditText pinTwo;

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppbarBinding datePicker;

    /**
     * The three fields arrive as pinOne, pinTwo, pinThree and are assigned by name, so their
     * declared order (one, three, two) has no effect. Swapping two EditText arguments at a call
     * site would still compile.
     */
    public PinEntryBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppbarBinding datePicker,
            @NonNull Button confirmButton,
            @NonNull EditText pinOne,
            @NonNull EditText pinTwo,
            @NonNull EditText pinThree) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.pinOne = pinOne;
        this.pinThree = pinThree;
        this.pinTwo = pinTwo;
        this.datePicker = datePicker;
    }
}
