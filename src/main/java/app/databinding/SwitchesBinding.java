package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchesBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SwitchCompat toggleOne;
    @NonNull
    public final SwitchCompat toggleThree;

    @NonNull
    public final SwitchCompat toggleTwo;

    /**
     * Toggles are passed in the order one, two, three. All are SwitchCompat, so argument order
     * alone decides each field.
     */
    public SwitchesBinding(
            @NonNull ConstraintLayout root, @NonNull SwitchCompat toggleOne, @NonNull SwitchCompat toggleTwo, @NonNull SwitchCompat toggleThree
    ) {
        this.root = root;
        this.toggleOne = toggleOne;
        this.toggleThree = toggleThree;
        this.toggleTwo = toggleTwo;
    }

}
