package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of the ringtone sheet layout radio_group.
 */
public final class RadioGroupBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView ringtoneTitle;
    public final TextView ringtoneSubtitle;
    public final View ringtoneDivider;
    public final RadioButton tone1;
    public final RadioButton tone2;
    public final RadioButton tone3;
    public final RadioButton tone4;

    private RadioGroupBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.ringtoneTitle = ViewFinder.require(rootView, R.id.ringtone_title);
        this.ringtoneSubtitle = ViewFinder.require(rootView, R.id.ringtone_subtitle);
        this.ringtoneDivider = ViewFinder.require(rootView, R.id.ringtone_divider);
        this.tone1 = ViewFinder.require(rootView, R.id.tone1);
        this.tone2 = ViewFinder.require(rootView, R.id.tone2);
        this.tone3 = ViewFinder.require(rootView, R.id.tone3);
        this.tone4 = ViewFinder.require(rootView, R.id.tone4);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RadioGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ringtone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static RadioGroupBinding bind(View rootView) {
        return new RadioGroupBinding(rootView);
    }
}
