package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout whose only referenced view is its root ConstraintLayout.
 */
public final class RootBinding {
    @NonNull
    public final ConstraintLayout root;

    public RootBinding(
            @NonNull ConstraintLayout root) {
        this.root = root;
    }
}
