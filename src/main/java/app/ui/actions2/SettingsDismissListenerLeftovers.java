package app.ui.actions2;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.alarm.PrefsManager;
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment;

import kotlin.jvm.internal.Intrinsics;

// The intruder-selfie branch of SettingsDismissListener (kind 2) and the constructor that selected
// it, moved here. Nothing reaches them; TalviTecFragment turns the toggle on itself and
// app/talvitec/OverlayCancelListener holds the same check.
public final class SettingsDismissListenerLeftovers implements DialogInterface.OnDismissListener {
    public final int kind;
    public final FragmentActivity activity;
    public final Fragment fragment;

    public SettingsDismissListenerLeftovers(FragmentActivity activity, TalviTecFragment fragment) {
        // This constructor always selects the selfie branch.
        this.kind = 2;
        this.activity = activity;
        this.fragment = fragment;
    }

    public final void onDismiss(DialogInterface dialog) {
        Fragment target = this.fragment;
        switch (kind) {
            default: {
                // Turn the intruder selfie toggle on once every required permission is granted
                TalviTecFragment fragment = (TalviTecFragment) target;
                int zero = TalviTecFragment.ZERO;
                Intrinsics.checkNotNullParameter(activity, "$fragmentActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The toggle turns on only when overlay permission, an active device admin, the
                // camera permission and the running service are all present. Any one missing
                // returns with no change.
                if (Settings.canDrawOverlays(activity)) {
                    ComponentName adminComponent = fragment.adminComponent;
                    if (adminComponent != null) {
                        DevicePolicyManager devicePolicyManager = fragment.devicePolicyManager;
                        // A null devicePolicyManager gives null, which isn't TRUE, so it counts as
                        // inactive. A permission check result of 0 means granted.
                        if (Intrinsics.areEqual(devicePolicyManager != null ? Boolean.valueOf(devicePolicyManager.isAdminActive(adminComponent)) : null, Boolean.TRUE) && ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0 && fragment.isPasswordServiceRunning()) {
                            fragment.getMainBinding().selfieToggle.setChecked(true);
                            PrefsManager prefsManager = PrefsManager.INSTANCE;
                            // The UI and the stored "buttonToggle" are set together so they stay
                            // in agreement.
                            PrefsManager.setBooleanPref(activity, "buttonToggle", true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
