package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of the root-only layout root (FailedPasswordActivity).
 */
public final class RootBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;


    private RootBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;

    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_failed_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static RootBinding bind(View rootView) {
        return new RootBinding(rootView);
    }
}
