/*
 * Binds the alarm-tone dialog: a root, Cancel and Done buttons, and five tone rows. Each row has
 * its own container, radio button and label. inflate inflates the layout, optionally attaches it,
 * and calls bind, which passes the root to the protected constructor; there every view is looked
 * up by id in field order. It is the only binding here that implements ViewBinding, and getRoot
 * returns the layout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout dialog_alarm_tone.
 */
public class OnboardingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Same ConstraintLayout as rootView, kept under a second name for callers that read root.
     */
    public final ConstraintLayout root;
    public final Button btnCancel;
    public final Button btnDone;
    public final RelativeLayout layoutTone1;
    public final RelativeLayout layoutTone2;
    public final RelativeLayout layoutTone3;
    public final RelativeLayout layoutTone4;
    public final RelativeLayout layoutTone5;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rb3;
    public final RadioButton rb4;
    public final RadioButton rb5;
    public final TextView txtTone1;
    public final TextView txtTone2;
    public final TextView txtTone3;
    public final TextView txtTone4;
    public final TextView txtTone5;

    /**
     * The root cast runs first, so a root of another class fails with ClassCastException. After
     * that, any failing lookup throws from inside the constructor, so no partly filled binding is
     * returned, and the reported id is the first missing one in the order of these assignments.
     */
    protected OnboardingBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnCancel = ViewFinder.require(rootView, R.id.btnCancel);
        this.btnDone = ViewFinder.require(rootView, R.id.btnDone);
        this.layoutTone1 = ViewFinder.require(rootView, R.id.layoutTone1);
        this.layoutTone2 = ViewFinder.require(rootView, R.id.layoutTone2);
        this.layoutTone3 = ViewFinder.require(rootView, R.id.layoutTone3);
        this.layoutTone4 = ViewFinder.require(rootView, R.id.layoutTone4);
        this.layoutTone5 = ViewFinder.require(rootView, R.id.layoutTone5);
        this.rb1 = ViewFinder.require(rootView, R.id.rb1);
        this.rb2 = ViewFinder.require(rootView, R.id.rb2);
        this.rb3 = ViewFinder.require(rootView, R.id.rb3);
        this.rb4 = ViewFinder.require(rootView, R.id.rb4);
        this.rb5 = ViewFinder.require(rootView, R.id.rb5);
        this.txtTone1 = ViewFinder.require(rootView, R.id.txtTone1);
        this.txtTone2 = ViewFinder.require(rootView, R.id.txtTone2);
        this.txtTone3 = ViewFinder.require(rootView, R.id.txtTone3);
        this.txtTone4 = ViewFinder.require(rootView, R.id.txtTone4);
        this.txtTone5 = ViewFinder.require(rootView, R.id.txtTone5);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        // Null parent and no attaching: the root comes back detached and without parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand, so bind gets the
        // layout root rather than the parent. attachToParent true with a null parent fails at
        // addView with NullPointerException.
        View root = inflater.inflate(R.layout.dialog_alarm_tone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static OnboardingBinding bind(View rootView) {
        return new OnboardingBinding(rootView);
    }
}
