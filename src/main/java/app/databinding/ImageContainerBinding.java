/*
 * Inflates a layout and binds its root and one ImageView. inflate delegates to bind, bind calls
 * the private constructor, and the constructor does the lookup. Several fields are aliases:
 * rootView, root and rootLayout hold the same ConstraintLayout, and imageView and image hold the
 * same ImageView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout fragment_preview_intruder_selfie.
 */
public final class ImageContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final ImageView image;

    private ImageContainerBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.imageView = ViewFinder.require(rootView, R.id.imageView);
        this.rootLayout = this.rootView;
        this.image = this.imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ImageContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false and added by hand afterwards;
        // when attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_preview_intruder_selfie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ImageContainerBinding bind(View rootView) {
        return new ImageContainerBinding(rootView);
    }
}
