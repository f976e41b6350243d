package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one editable input field with three labels and a confirm button.
 */
public final class EditFieldsBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final com.google.android.material.datepicker.c_2 datePicker;


    /**
     * textOne comes before inputField and textTwo after it in the argument order. The three
     * TextView arguments swap silently if misordered.
     */
    public EditFieldsBinding(
            @NonNull ConstraintLayout root,
            @NonNull com.google.android.material.datepicker.c_2 datePicker,
            @NonNull Button confirmButton,
            @NonNull TextView textOne,
            @NonNull EditText inputField,
            @NonNull TextView textTwo,
            @NonNull TextView textThree
    ) {
        this.root = root;
        this.datePicker = datePicker;
        this.confirmButton = confirmButton;
        this.textOne = textOne;
        this.inputField = inputField;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

}
