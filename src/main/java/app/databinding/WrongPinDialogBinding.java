/*
 * Binds the wrong-PIN dialog, keeping its root and the try-again view. inflate inflates
 * wrong_pin_dialog without a parent, then requires btnTryAgain, btnTryAgainText, error, mainText
 * and tryLayout in that nested order; only btnTryAgain is stored. The first absent one ends
 * inflate with a NullPointerException naming its id.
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

public final class WrongPinDialogBinding {
    @NonNull
    public final TextView tryAgainButton;
    @NonNull
    public final ConstraintLayout root;

    public WrongPinDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView tryAgainButton
    ) {
        this.root = root;
        this.tryAgainButton = tryAgainButton;
    }

    @NonNull
    public static WrongPinDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.wrong_pin_dialog, null, false);

        // id is reassigned before every lookup, so the throw at the end names the view whose
        // lookup returned null.
        int id = R.id.btnTryAgain;
        TextView tryAgainButton = (TextView) ChildViewFinder.findChildViewById(id, rootView);
        if (tryAgainButton != null) {
            id = R.id.btnTryAgainText;

            TextView tryAgainText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (tryAgainText != null) {
                id = R.id.error;

                ImageView errorIcon = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
                if (errorIcon != null) {
                    // The root cast sits after three lookups, so a missing btnTryAgain,
                    // btnTryAgainText or error is reported before a wrong root class could fail
                    // the cast.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    id = R.id.mainText;

                    TextView mainText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                    if (mainText != null) {
                        id = R.id.tryLayout;

                        ConstraintLayout tryLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
                        if (tryLayout != null) {
                            return new WrongPinDialogBinding(root, tryAgainButton);
                        }
                    }
                }
            }
        }


        // Reached only when some lookup returned null. For example, a layout without mainText
        // leaves id at R.id.mainText, and getResourceName turns it into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
