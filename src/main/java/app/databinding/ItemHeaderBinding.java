/*
 * Holds a header row's root, icon, title, divider and body text, all supplied by the caller;
 * nothing is looked up or checked here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemHeaderBinding {
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Parameters run root, icon, title, divider, body, an order that differs from the field
     * declarations. The divider is a plain View, so any view type fits there.
     */
    public ItemHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull View dividerView, @NonNull TextView bodyText) {
        this.root = root;
        this.dividerView = dividerView;
        this.bodyText = bodyText;
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
