/*
 * Groups three app bar views handed in by the caller; it does no lookup, does not implement
 * ViewBinding, and stores nulls unchecked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app bar views of the select-feature screen (FeatureSelectBinding.toolbar()).
 */
public final class ToolbarBinding {
    public final ConstraintLayout root;
    public final TextView appbarHeadingStart;
    /**
     * Typed as a plain View, so any view class may be passed.
     */
    public final View appbarMenuBtn;

    public ToolbarBinding(ConstraintLayout root, TextView appbarHeadingStart, View appbarMenuBtn) {
        this.root = root;
        this.appbarHeadingStart = appbarHeadingStart;
        this.appbarMenuBtn = appbarMenuBtn;
    }
}
