/*
 * Holds a ConstraintLayout root, a nested AppbarBinding, an ImageView and an inner
 * ConstraintLayout, all fixed at construction; it does not implement ViewBinding, so it has no
 * getRoot.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOverlayBinding {
    public final ConstraintLayout rootLayout;

    public final AppbarBinding datePicker;

    public final ImageView image;

    public final ConstraintLayout contentLayout;

    public ImageOverlayBinding(ConstraintLayout rootView,
            AppbarBinding datePicker,
            ImageView image, ConstraintLayout contentLayout) {
        this.rootLayout = rootView;
        this.datePicker = datePicker;
        this.image = image;
        this.contentLayout = contentLayout;
    }
}
