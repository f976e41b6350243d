package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout clap_whistle_dialog.
 */
public final class ItemHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final ImageView btnCancel;
    public final TextView clapTryBtn;
    public final TextView clapTv;
    public final TextView clapWhistleDialogHeading;
    public final TextView clapWhistleDialogSubheading;
    public final ImageView imageView7;
    public final View view2;
    public final ImageView whistleIcon;
    public final TextView whistleTryBtn;
    public final TextView whistleTv;

    private ItemHeaderBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnCancel = ViewFinder.require(rootView, R.id.btn_cancel);
        this.clapTryBtn = ViewFinder.require(rootView, R.id.clap_try_btn);
        this.clapTv = ViewFinder.require(rootView, R.id.clap_tv);
        this.clapWhistleDialogHeading = ViewFinder.require(rootView, R.id.clap_whistle_dialog_heading);
        this.clapWhistleDialogSubheading = ViewFinder.require(rootView, R.id.clap_whistle_dialog_subheading);
        this.imageView7 = ViewFinder.require(rootView, R.id.imageView7);
        this.view2 = ViewFinder.require(rootView, R.id.view2);
        this.whistleIcon = ViewFinder.require(rootView, R.id.whistle_icon);
        this.whistleTryBtn = ViewFinder.require(rootView, R.id.whistle_try_btn);
        this.whistleTv = ViewFinder.require(rootView, R.id.whistle_tv);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.clap_whistle_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ItemHeaderBinding bind(View rootView) {
        return new ItemHeaderBinding(rootView);
    }
}
