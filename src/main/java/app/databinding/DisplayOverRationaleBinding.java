/*
 * Binds the display-over rationale dialog, keeping its root, the allow and cancel buttons and the
 * privacy text. inflate inflates the layout without attaching it, then checks six ids in a fixed
 * nested order. The privacy card, emoji icon and heading must be present but are not stored. At
 * the first absent view it throws NullPointerException naming that id's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import viewutil.ChildViewFinder;

public final class DisplayOverRationaleBinding {
    @NonNull
    public final AppCompatButton allowButton;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Only assigns fields; the views were already found by inflate, or must be supplied by the
     * caller on this path.
     */
    public DisplayOverRationaleBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatButton allowButton,
            @NonNull AppCompatButton cancelButton,
            @NonNull TextView privacyText,
            int variant
    ) {
        this.root = root;
        this.allowButton = allowButton;
        this.cancelButton = cancelButton;
        this.privacyText = privacyText;
    }

    @NonNull
    public static DisplayOverRationaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters, and the caller must
        // add the returned root to a container itself.
        View rootView = inflater.inflate(R.layout.dialog_display_over_rationale, parent, false);
        // id always holds the id currently being checked, so the single throw at the end can name
        // whichever lookup came back null.
        int id = R.id.btnAllow;

        AppCompatButton allowButton = (AppCompatButton) ChildViewFinder.findChildViewById(id, rootView);
        if (allowButton != null) {
            id = R.id.btnCancel;
            AppCompatButton cancelButton = (AppCompatButton) ChildViewFinder.findChildViewById(id, rootView);
            if (cancelButton != null) {
                id = R.id.cvPrivacy;
                // The card, icon and heading are checked only for presence; a layout lacking one
                // of them still makes inflate throw even though the binding never keeps them.
                CardView privacyCard = (CardView) ChildViewFinder.findChildViewById(id, rootView);
                if (privacyCard != null) {
                    id = R.id.ivIconEmoji;
                    ImageFilterView iconEmoji = (ImageFilterView) ChildViewFinder.findChildViewById(id, rootView);
                    if (iconEmoji != null) {
                        id = R.id.tvHeading;
                        TextView heading = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                        if (heading != null) {
                            id = R.id.tvPrivacyStatement;
                            TextView privacyText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                            if (privacyText != null) {
                                return new DisplayOverRationaleBinding((ConstraintLayout) rootView, allowButton, cancelButton, privacyText, 2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. For example, if btnCancel is absent, id
        // still holds R.id.btnCancel, and getResourceName turns it into its package:type/name form
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
