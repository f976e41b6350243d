/*
 * Wraps a single ConstraintLayout root supplied by the caller, with no lookups.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootOnlyBinding {
    @NonNull
    public final ConstraintLayout root;

    public RootOnlyBinding(
            @NonNull ConstraintLayout root
    ) {
        this.root = root;
    }
}
