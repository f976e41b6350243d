package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout locked_screen_permissions.
 */
public final class SwitchesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final SwitchCompat btnAdminLayoutToggle;
    public final SwitchCompat btnCameraLayoutToggle;
    public final SwitchCompat btnScreenOverlayToggle;

    private SwitchesBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnAdminLayoutToggle = ViewFinder.require(rootView, R.id.btnAdminLayoutToggle);
        this.btnCameraLayoutToggle = ViewFinder.require(rootView, R.id.btnCameraLayoutToggle);
        this.btnScreenOverlayToggle = ViewFinder.require(rootView, R.id.btnScreenOverlayToggle);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SwitchesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwitchesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.locked_screen_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static SwitchesBinding bind(View rootView) {
        return new SwitchesBinding(rootView);
    }
}
