/*
 * Exposes one code EditText from fragment_email_verification. inflate and bind lead to the private
 * constructor, which finds that field by the id pin_ed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout email_verification (name chosen here; the code names no file).
 */
public final class EmailVerificationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final EditText codeInput;

    private EmailVerificationBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        // The id pin_ed is the same one AuthenticationFragmentBinding reads as pinEd, but here it
        // resolves inside this layout's own tree.
        this.codeInput = ViewFinder.require(rootView, R.id.pin_ed);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static EmailVerificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmailVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attaching below needs it non-null.
        View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static EmailVerificationBinding bind(View rootView) {
        return new EmailVerificationBinding(rootView);
    }
}
