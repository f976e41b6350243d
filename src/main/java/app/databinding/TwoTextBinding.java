/*
 * Holds a root plus a body and a title text view supplied by the caller. Body comes before title
 * and both are TextView, so swapping them at a call site still compiles.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding {
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout root;

    public TwoTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView bodyText,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }
}
