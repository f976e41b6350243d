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
 * View binding of layout fragment_forgot_pin.
 */
public final class InputDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final Button btnConfirmEmail;
    public final EditText edtInputEmail;
    public final TextView pinHeading;
    public final TextView txtHeading;
    public final ConstraintLayout rootLayout;
    public final Button actionButton;

    private InputDialogBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnConfirmEmail = ViewFinder.require(rootView, R.id.btnConfirmEmail);
        this.edtInputEmail = ViewFinder.require(rootView, R.id.edtInputEmail);
        this.pinHeading = ViewFinder.require(rootView, R.id.pin_heading);
        this.txtHeading = ViewFinder.require(rootView, R.id.txt_heading);
        this.rootLayout = this.rootView;
        this.actionButton = this.btnConfirmEmail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forgot_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static InputDialogBinding bind(View rootView) {
        return new InputDialogBinding(rootView);
    }
}
