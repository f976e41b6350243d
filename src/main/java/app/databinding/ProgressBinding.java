/*
 * Holds the splash layout's root and its progress bar, supplied directly or found by inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ProgressBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout root;

    public ProgressBinding(
            @NonNull ConstraintLayout root,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    /** Inflates the splash layout; a layout without progressBar fails here, naming the id. */
    public static ProgressBinding inflate(LayoutInflater inflater) {
        // With no parent, the root stays detached, and its XML layout parameters are not applied
        // until something adds it to a container.
        View rootView = inflater.inflate(R.layout.fragment_splash, null, false);
        // The root cast is evaluated before the lookup, so a root of the wrong class fails with
        // ClassCastException even when progressBar exists.
        return new ProgressBinding((ConstraintLayout) rootView, ViewFinder.require(rootView, R.id.progressBar));
    }
}
