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
 * View binding of layout wrong_pin_dialog.
 */
public final class WrongPinDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView btnTryAgain;
    public final TextView btnTryAgainText;
    public final ImageView error;
    public final TextView mainText;
    public final ConstraintLayout tryLayout;

    private WrongPinDialogBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnTryAgain = ViewFinder.require(rootView, R.id.btnTryAgain);
        this.btnTryAgainText = ViewFinder.require(rootView, R.id.btnTryAgainText);
        this.error = ViewFinder.require(rootView, R.id.error);
        this.mainText = ViewFinder.require(rootView, R.id.mainText);
        this.tryLayout = ViewFinder.require(rootView, R.id.tryLayout);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static WrongPinDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WrongPinDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wrong_pin_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static WrongPinDialogBinding bind(View rootView) {
        return new WrongPinDialogBinding(rootView);
    }
}
