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
 * View binding of layout fragment_add_recovery_email.
 */
public final class EditFieldsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final AppbarBinding appbarMain;
    public final Button btnConfirmEmail;
    public final TextView btnSkip;
    public final EditText edtInputEmail;
    public final TextView pinHeading;
    public final TextView txtHeading;
    public final TextView txtDescription;
    public final EditText emailEditText;
    public final AppbarBinding appbar;

    private EditFieldsBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.appbarMain = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar_main));
        this.btnConfirmEmail = ViewFinder.require(rootView, R.id.btnConfirmEmail);
        this.btnSkip = ViewFinder.require(rootView, R.id.btnSkip);
        this.edtInputEmail = ViewFinder.require(rootView, R.id.edtInputEmail);
        this.pinHeading = ViewFinder.require(rootView, R.id.pin_heading);
        this.txtHeading = ViewFinder.require(rootView, R.id.txt_heading);
        this.txtDescription = this.pinHeading;
        this.emailEditText = this.edtInputEmail;
        this.appbar = this.appbarMain;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static EditFieldsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_recovery_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static EditFieldsBinding bind(View rootView) {
        return new EditFieldsBinding(rootView);
    }
}
