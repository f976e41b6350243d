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

    private DisplayOverRationaleBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnAllow = ViewFinder.require(rootView, R.id.btnAllow);
        this.btnCancel = ViewFinder.require(rootView, R.id.btnCancel);
        this.cvPrivacy = ViewFinder.require(rootView, R.id.cvPrivacy);
        this.ivIconEmoji = ViewFinder.require(rootView, R.id.ivIconEmoji);
        this.tvHeading = ViewFinder.require(rootView, R.id.tvHeading);
        this.tvPrivacyStatement = ViewFinder.require(rootView, R.id.tvPrivacyStatement);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DisplayOverRationaleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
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
