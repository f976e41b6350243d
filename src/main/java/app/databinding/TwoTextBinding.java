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
 * View binding of layout new_features_dialog.
 */
public final class TwoTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final ImageView imageView6;
    public final TextView newFeatureDialogHeading;
    public final TextView newFeatureDialogSubtext;
    public final TextView newFeatureDialogText;
    public final TextView skipBtn;
    public final TextView tryNowBtn;

    private TwoTextBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.imageView6 = ViewFinder.require(rootView, R.id.imageView6);
        this.newFeatureDialogHeading = ViewFinder.require(rootView, R.id.new_feature_dialog_heading);
        this.newFeatureDialogSubtext = ViewFinder.require(rootView, R.id.new_feature_dialog_subtext);
        this.newFeatureDialogText = ViewFinder.require(rootView, R.id.new_feature_dialog_text);
        this.skipBtn = ViewFinder.require(rootView, R.id.skip_btn);
        this.tryNowBtn = ViewFinder.require(rootView, R.id.try_now_btn);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TwoTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_features_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static TwoTextBinding bind(View rootView) {
        return new TwoTextBinding(rootView);
    }
}
