/*
 * Binds a two-button alert with an error image, a main text and a try layout. The private
 * constructor looks up seven children by id and then sets the two alias fields from them, so
 * txtTitle and txtMessage add no views of their own. inflate and bind reach the constructor as in
 * the other bindings.
 */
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
 * View binding of layout email_skip_alert_dialog.
 */
public final class EmailSkipAlertBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView btnCancel;
    /**
     * btnCancel and btnCancelText come from separate ids, so they are two different TextViews.
     */
    public final TextView btnCancelText;
    public final TextView btnDoneText;
    public final TextView btnEmailDone;
    public final ImageView error;
    public final TextView mainText;
    public final ConstraintLayout tryLayout;
    public final TextView txtTitle;
    public final TextView txtMessage;

    private EmailSkipAlertBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnCancel = ViewFinder.require(rootView, R.id.btnCancel);
        this.btnCancelText = ViewFinder.require(rootView, R.id.btnCancelText);
        this.btnDoneText = ViewFinder.require(rootView, R.id.btnDoneText);
        this.btnEmailDone = ViewFinder.require(rootView, R.id.btnEmailDone);
        this.error = ViewFinder.require(rootView, R.id.error);
        this.mainText = ViewFinder.require(rootView, R.id.mainText);
        this.tryLayout = ViewFinder.require(rootView, R.id.tryLayout);
        // Writing txtTitle changes mainText, and writing txtMessage changes btnDoneText, not
        // btnEmailDone.
        this.txtTitle = this.mainText;
        this.txtMessage = this.btnDoneText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static EmailSkipAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmailSkipAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; when attachToParent is true it must be non-null.
        View root = inflater.inflate(R.layout.email_skip_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static EmailSkipAlertBinding bind(View rootView) {
        return new EmailSkipAlertBinding(rootView);
    }
}
