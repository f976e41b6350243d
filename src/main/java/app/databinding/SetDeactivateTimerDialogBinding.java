/*
 * Extends the timer-choice binding with six label TextViews, for a layout that carries the same
 * radio rows plus those labels. The superclass constructor runs first, so the layout must supply a
 * ConstraintLayout root and all twelve parent views as well as the six labels.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout dialog_set_deactivate_timer: the timer rows of SetTimerDialogBinding plus
 * their seconds labels.
 */
public final class SetDeactivateTimerDialogBinding extends SetTimerDialogBinding {
    public final TextView txt01Sec;
    public final TextView txt05Sec;
    public final TextView txt10Sec;
    public final TextView txt15Sec;
    public final TextView txt20Sec;
    public final TextView txt25Sec;

    private SetDeactivateTimerDialogBinding(View rootView) {
        super(rootView);
        // Runs after every superclass lookup, so a missing rb or layout id is reported before any
        // missing label.
        this.txt01Sec = ViewFinder.require(rootView, R.id.txt01Sec);
        this.txt05Sec = ViewFinder.require(rootView, R.id.txt05Sec);
        this.txt10Sec = ViewFinder.require(rootView, R.id.txt10Sec);
        this.txt15Sec = ViewFinder.require(rootView, R.id.txt15Sec);
        this.txt20Sec = ViewFinder.require(rootView, R.id.txt20Sec);
        this.txt25Sec = ViewFinder.require(rootView, R.id.txt25Sec);
    }

    public static SetDeactivateTimerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * These static methods hide the superclass ones rather than override them, so the layout used
     * depends on the class named in the call; this one inflates dialog_set_deactivate_timer.
     */
    public static SetDeactivateTimerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_set_deactivate_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static SetDeactivateTimerDialogBinding bind(View rootView) {
        return new SetDeactivateTimerDialogBinding(rootView);
    }
}
