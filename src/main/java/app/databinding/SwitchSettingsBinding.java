package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout fragment_intruder_selfie.
 */
public final class SwitchSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final AppbarBinding appbarMain;
    public final SwitchCompat btnEmailTalviTecToggle;
    public final SwitchCompat btnLockTalviTecToggle;
    public final SwitchCompat switchRemoveAdmin;
    public final ConstraintLayout clRemoveAdminSwitchContainer;
    public final ConstraintLayout premiumBg;
    public final ConstraintLayout selfies;
    public final Group groupRemoveAdminPermission;
    public final SwitchCompat emailToggle;
    public final SwitchCompat lockScreenToggle;
    public final SwitchCompat selfieToggle;

    private SwitchSettingsBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.appbarMain = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar_main));
        this.btnEmailTalviTecToggle = ViewFinder.require(rootView, R.id.btnEmailTalviTecToggle);
        this.btnLockTalviTecToggle = ViewFinder.require(rootView, R.id.btnLockTalviTecToggle);
        this.switchRemoveAdmin = ViewFinder.require(rootView, R.id.switchRemoveAdmin);
        this.clRemoveAdminSwitchContainer = ViewFinder.require(rootView, R.id.clRemoveAdminSwitchContainer);
        this.premiumBg = ViewFinder.require(rootView, R.id.premium_bg);
        this.selfies = ViewFinder.require(rootView, R.id.selfies);
        this.groupRemoveAdminPermission = ViewFinder.require(rootView, R.id.groupRemoveAdminPermission);
        this.emailToggle = this.btnEmailTalviTecToggle;
        this.lockScreenToggle = this.btnLockTalviTecToggle;
        this.selfieToggle = this.switchRemoveAdmin;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SwitchSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwitchSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_intruder_selfie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static SwitchSettingsBinding bind(View rootView) {
        return new SwitchSettingsBinding(rootView);
    }
}
