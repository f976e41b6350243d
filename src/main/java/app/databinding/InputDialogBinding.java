/*
 * Bundles a ConstraintLayout root with a Button and an EditText in final fields set by the
 * constructor; it does no lookups and does not implement ViewBinding.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputDialogBinding {
    public final ConstraintLayout rootLayout;

    public final Button actionButton;

    public final EditText inputField;

    public InputDialogBinding(ConstraintLayout rootView, Button actionButton, EditText inputField) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.inputField = inputField;
    }
}
