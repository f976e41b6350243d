package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child-view lookups of the bindings in this package.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with this id under root, or null. */
    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The view with this id under root; a layout without it fails here, naming the id. */
    public static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
