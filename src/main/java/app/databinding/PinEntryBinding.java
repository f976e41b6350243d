package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout fragment_update_recovery_email.
 */
public final class PinEntryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final AppbarBinding appbarMain;
    public final Button btnUpdateEmail;
    public final EditText edtCurrentEmail;
    public final EditText edtNewEmail;
    public final EditText edtReEnterEmail;
    public final TextView pinHeading;
    public final EditText previousEmailInput;
    public final EditText newEmailInput;
    public final EditText confirmEmailInput;
    public final AppbarBinding appbar;

    private PinEntryBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.appbarMain = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar_main));
        this.btnUpdateEmail = ViewFinder.require(rootView, R.id.btnUpdateEmail);
        this.edtCurrentEmail = ViewFinder.require(rootView, R.id.edtCurrentEmail);
        this.edtNewEmail = ViewFinder.require(rootView, R.id.edtNewEmail);
        this.edtReEnterEmail = ViewFinder.require(rootView, R.id.edtReEnterEmail);
        this.pinHeading = ViewFinder.require(rootView, R.id.pin_heading);
        this.previousEmailInput = this.edtCurrentEmail;
        this.newEmailInput = this.edtNewEmail;
        this.confirmEmailInput = this.edtReEnterEmail;
        this.appbar = this.appbarMain;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PinEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PinEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_recovery_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static PinEntryBinding bind(View rootView) {
        return new PinEntryBinding(rootView);
    }
}
