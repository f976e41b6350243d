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
 * View binding of layout incorrect_email_dialog.
 */
public final class IncorrectEmailDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView btnText;
    public final TextView btnTryAgain;
    public final ImageView error;
    public final TextView mainText;
    public final ConstraintLayout tryLayout;
    public final TextView tryAgainText;

    private IncorrectEmailDialogBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnText = ViewFinder.require(rootView, R.id.btnText);
        this.btnTryAgain = ViewFinder.require(rootView, R.id.btnTryAgain);
        this.error = ViewFinder.require(rootView, R.id.error);
        this.mainText = ViewFinder.require(rootView, R.id.mainText);
        this.tryLayout = ViewFinder.require(rootView, R.id.tryLayout);
        this.tryAgainText = this.btnTryAgain;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static IncorrectEmailDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncorrectEmailDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.incorrect_email_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static IncorrectEmailDialogBinding bind(View rootView) {
        return new IncorrectEmailDialogBinding(rootView);
    }
}
