/*
 * Resolves six radio buttons and their six LinearLayout rows, paired by the numbers 5 to 30 in
 * their ids, under a ConstraintLayout root. The class is open and its constructor protected, so a
 * subclass can reuse these lookups and add its own. inflate() and bind() here always produce this
 * base type for dialog_set_timer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout dialog_set_timer (name chosen here; the code names no file).
 */
public class SetTimerDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final RadioButton rb5;
    public final RadioButton rb10;
    public final RadioButton rb15;
    public final RadioButton rb20;
    public final RadioButton rb25;
    public final RadioButton rb30;
    public final LinearLayout layout5;
    public final LinearLayout layout10;
    public final LinearLayout layout15;
    public final LinearLayout layout20;
    public final LinearLayout layout25;
    public final LinearLayout layout30;

    /**
     * Subclasses call this first. It casts the root, which fails with ClassCastException unless
     * the root is a ConstraintLayout, then looks up all radio buttons before any row.
     */
    protected SetTimerDialogBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.rb5 = ViewFinder.require(rootView, R.id.rb5);
        this.rb10 = ViewFinder.require(rootView, R.id.rb10);
        this.rb15 = ViewFinder.require(rootView, R.id.rb15);
        this.rb20 = ViewFinder.require(rootView, R.id.rb20);
        this.rb25 = ViewFinder.require(rootView, R.id.rb25);
        this.rb30 = ViewFinder.require(rootView, R.id.rb30);
        this.layout5 = ViewFinder.require(rootView, R.id.layout5);
        this.layout10 = ViewFinder.require(rootView, R.id.layout10);
        this.layout15 = ViewFinder.require(rootView, R.id.layout15);
        this.layout20 = ViewFinder.require(rootView, R.id.layout20);
        this.layout25 = ViewFinder.require(rootView, R.id.layout25);
        this.layout30 = ViewFinder.require(rootView, R.id.layout30);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Subclasses inherit this, so they return the same root.
        return this.rootView;
    }

    public static SetTimerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetTimerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is off during inflation, so the parent only lends layout parameters; the
        // manual addView below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_set_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static SetTimerDialogBinding bind(View rootView) {
        return new SetTimerDialogBinding(rootView);
    }
}
