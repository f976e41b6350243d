/*
 * Binds the incorrect-email dialog, keeping only its root and the try-again text. inflate inflates
 * the layout with no parent, then requires five views in a fixed nested order. btnText, the error
 * icon, mainText and tryLayout must exist but are not stored. The first absent one ends inflate
 * with a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import viewutil.ChildViewFinder;

public final class IncorrectEmailDialogBinding {
    @NonNull
    public final TextView tryAgainText;
    @NonNull
    public final ConstraintLayout root;

    public IncorrectEmailDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView tryAgainText
    ) {
        this.root = root;
        this.tryAgainText = tryAgainText;
    }

    @NonNull
    public static IncorrectEmailDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the XML layout_ attributes of the root are not turned into
        // LayoutParams until the view is added somewhere.
        View rootView = layoutInflater.inflate(R.layout.incorrect_email_dialog, null, false);

        // id is updated before every lookup, so when a check fails it still names the view that
        // was missing.
        int id = R.id.btnText;

        TextView buttonText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
        if (buttonText != null) {
            // The stored view is btnTryAgain, cast to TextView; a view of another class under that
            // id fails with ClassCastException instead of the missing-view message.
            id = R.id.btnTryAgain;
            TextView tryAgainText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tryAgainText != null) {
                id = R.id.error;
                ImageView errorIcon = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
                if (errorIcon != null) {
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    id = R.id.mainText;
                    TextView mainText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                    if (mainText != null) {
                        id = R.id.tryLayout;
                        ConstraintLayout tryLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
                        if (tryLayout != null) {
                            return new IncorrectEmailDialogBinding(root, tryAgainText);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; getResourceName converts the
        // integer id into a readable package:type/name string.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
