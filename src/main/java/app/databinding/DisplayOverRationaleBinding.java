package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout dialog_display_over_rationale.
 */
public final class DisplayOverRationaleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final AppCompatButton btnAllow;
    public final AppCompatButton btnCancel;
    public final CardView cvPrivacy;
    public final ImageFilterView ivIconEmoji;
    public final TextView tvHeading;
    public final TextView tvPrivacyStatement;
    public final AppCompatButton allowButton;
    public final AppCompatButton cancelButton;
    public final TextView privacyText;
    /** Which sheet built it: 1 camera, 2 display over apps, 3 admin, 4 microphone, 5 post notifications. */
    public final int variant;

    /** For the rationale sheets, which inflate their own layout of the same views. */
    public DisplayOverRationaleBinding(ConstraintLayout root, AppCompatButton allowButton, AppCompatButton cancelButton, TextView privacyText, int variant) {
        this.rootView = root;
        this.root = root;
        this.btnAllow = allowButton;
        this.btnCancel = cancelButton;
        this.cvPrivacy = ViewFinder.require(root, R.id.cvPrivacy);
        this.ivIconEmoji = ViewFinder.require(root, R.id.ivIconEmoji);
        this.tvHeading = ViewFinder.require(root, R.id.tvHeading);
        this.tvPrivacyStatement = privacyText;
        this.allowButton = allowButton;
        this.cancelButton = cancelButton;
        this.privacyText = privacyText;
        this.variant = variant;
    }

    private DisplayOverRationaleBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnAllow = ViewFinder.require(rootView, R.id.btnAllow);
        this.btnCancel = ViewFinder.require(rootView, R.id.btnCancel);
        this.cvPrivacy = ViewFinder.require(rootView, R.id.cvPrivacy);
        this.ivIconEmoji = ViewFinder.require(rootView, R.id.ivIconEmoji);
        this.tvHeading = ViewFinder.require(rootView, R.id.tvHeading);
        this.tvPrivacyStatement = ViewFinder.require(rootView, R.id.tvPrivacyStatement);
        this.allowButton = this.btnAllow;
        this.cancelButton = this.btnCancel;
        this.privacyText = this.tvPrivacyStatement;
        this.variant = 0;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DisplayOverRationaleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DisplayOverRationaleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static DisplayOverRationaleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_display_over_rationale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static DisplayOverRationaleBinding bind(View rootView) {
        return new DisplayOverRationaleBinding(rootView);
    }
}
