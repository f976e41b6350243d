package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout fragment_recovery_email_setting.
 */
public final class ImageOverlayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final AppbarBinding appbarMain;
    public final ImageView btnRecoveryEmailToggle;
    public final ConstraintLayout changeRecoveryEmailLayout;
    public final LinearLayout changeRecoveryEmailTextLayout;
    public final ConstraintLayout recoveryEmailLayout;
    public final LinearLayout recoveryEmailTextLayout;
    public final ImageView recoveryEmailCheckBox;
    public final ImageView image;
    public final AppbarBinding appbar;

    private ImageOverlayBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.appbarMain = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar_main));
        this.btnRecoveryEmailToggle = ViewFinder.require(rootView, R.id.btnRecoveryEmailToggle);
        this.changeRecoveryEmailLayout = ViewFinder.require(rootView, R.id.change_recovery_email_layout);
        this.changeRecoveryEmailTextLayout = ViewFinder.require(rootView, R.id.change_recovery_email_text_layout);
        this.recoveryEmailLayout = ViewFinder.require(rootView, R.id.recovery_email_layout);
        this.recoveryEmailTextLayout = ViewFinder.require(rootView, R.id.recovery_email_text_layout);
        this.recoveryEmailCheckBox = this.btnRecoveryEmailToggle;
        this.image = this.btnRecoveryEmailToggle;
        this.appbar = this.appbarMain;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ImageOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recovery_email_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ImageOverlayBinding bind(View rootView) {
        return new ImageOverlayBinding(rootView);
    }
}
