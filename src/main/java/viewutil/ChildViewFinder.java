package viewutil;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The child-view lookup that the first-commit bindings import: the view with this id under root,
 * or null.
 */
public final class ChildViewFinder {
    private ChildViewFinder() {
    }

    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
