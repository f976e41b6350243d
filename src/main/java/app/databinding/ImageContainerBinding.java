package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root layout and the one ImageView it contains, both set once and never reassigned.
 */
public final class ImageContainerBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView image;

    public ImageContainerBinding(ConstraintLayout rootView, ImageView image) {
        this.rootLayout = rootView;
        this.image = image;
    }
}
