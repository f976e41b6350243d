/*
 * Inflates the failed-password layout and keeps only its root, as a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class RootBinding {
    @NonNull
    public final ConstraintLayout root;

    public RootBinding(
            @NonNull ConstraintLayout root) {
        this.root = root;
    }

    /** Inflates activity_failed_password, whose root is the only view kept. */
    public static RootBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached; a root of any other class fails
        // the cast with ClassCastException.
        return new RootBinding((ConstraintLayout) inflater.inflate(R.layout.activity_failed_password, null, false));
    }
}
