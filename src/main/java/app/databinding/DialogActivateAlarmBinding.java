/*
 * Binds a confirmation layout holding a title, a description and two text views used as the
 * activate and cancel controls. inflate and bind reach the private constructor, which makes four
 * id lookups in field order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout dialog_activate_alarm (name chosen here; the code names no file).
 */
public final class DialogActivateAlarmBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView titleTv;
    public final TextView descriptionTv;
    public final TextView activateBtn;
    /**
     * Named after the layout id cancenBtn, which the lookup below uses exactly as written.
     */
    public final TextView cancenBtn;

    private DialogActivateAlarmBinding(View rootView) {
        // A root of any other type throws ClassCastException here.
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.titleTv = ViewFinder.require(rootView, R.id.titleTv);
        this.descriptionTv = ViewFinder.require(rootView, R.id.descriptionTv);
        this.activateBtn = ViewFinder.require(rootView, R.id.activateBtn);
        this.cancenBtn = ViewFinder.require(rootView, R.id.cancenBtn);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogActivateAlarmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogActivateAlarmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives layout parameters only; attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_activate_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static DialogActivateAlarmBinding bind(View rootView) {
        return new DialogActivateAlarmBinding(rootView);
    }
}
