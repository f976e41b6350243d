/*
 * Binds the recovery-email screen and exposes its views under generic names plus the names that
 * screen reads. inflate inflates fragment_add_recovery_email, optionally adds it to the parent,
 * and hands the root to bind, which looks each required view up by id and builds the binding.
 * Several aliases share one view: appbarMain and appbar are the same app bar binding,
 * edtInputEmail and emailEditText the same field, and pinHeading and txtDescription the same text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class EditFieldsBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppbarBinding datePicker;

    // The names the recovery-email screen reads, by the views of fragment_add_recovery_email.
    public final ConstraintLayout rootView;
    public final AppbarBinding appbarMain;
    public final AppbarBinding appbar;
    public final Button btnConfirmEmail;
    public final TextView btnSkip;
    public final EditText edtInputEmail;
    public final EditText emailEditText;
    public final TextView pinHeading;
    public final TextView txtDescription;
    public final TextView txtHeading;


    /**
     * Each argument fills its generic field and one or two aliases, so reassigning a generic
     * field's view means updating every alias line that copies it.
     */
    public EditFieldsBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppbarBinding datePicker,
            @NonNull Button confirmButton,
            @NonNull TextView textOne,
            @NonNull EditText inputField,
            @NonNull TextView textTwo,
            @NonNull TextView textThree
    ) {
        this.root = root;
        this.datePicker = datePicker;
        this.confirmButton = confirmButton;
        this.textOne = textOne;
        this.inputField = inputField;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.rootView = root;
        this.appbarMain = datePicker;
        this.appbar = datePicker;
        this.btnConfirmEmail = confirmButton;
        // btnSkip is typed TextView because it is the textOne view; click handling on it is that
        // of a plain text view.
        this.btnSkip = textOne;
        this.edtInputEmail = inputField;
        this.emailEditText = inputField;
        this.pinHeading = textTwo;
        this.txtDescription = textTwo;
        this.txtHeading = textThree;
    }

    public static EditFieldsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is returned detached and without
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    public static EditFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand, so bind always
        // receives the layout root rather than the parent. Passing attachToParent true with a null
        // parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_add_recovery_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static EditFieldsBinding bind(View rootView) {
        // The root cast comes first, then the lookups left to right: appbar_main, btnConfirmEmail,
        // btnSkip, edtInputEmail, pin_heading, txt_heading. The first missing one in that order is
        // the id reported.
        return new EditFieldsBinding(
                (ConstraintLayout) rootView,
                AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar_main)),
                ViewFinder.require(rootView, R.id.btnConfirmEmail),
                ViewFinder.require(rootView, R.id.btnSkip),
                ViewFinder.require(rootView, R.id.edtInputEmail),
                ViewFinder.require(rootView, R.id.pin_heading),
                ViewFinder.require(rootView, R.id.txt_heading));
    }

}
