/*
 * Reacts to a dialog being canceled by turning the lock-screen toggle on and saving the
 * "buttonToggle" preference as true. It does this only when every condition holds: overlay
 * permission, an active device admin for the fragment's component, camera permission and a running
 * password service. Otherwise nothing changes.
 */
package app.talvitec;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.provider.Settings;

import app.compat.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.alarm.PrefsManager;

import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment;

import app.jvm.Intrinsics;

public final class OverlayCancelListener implements DialogInterface.OnCancelListener {

    public final FragmentActivity activity;
    public final TalviTecFragment fragment;

    public OverlayCancelListener(FragmentActivity activity, TalviTecFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = TalviTecFragment.ZERO;
        FragmentActivity fragmentActivity = this.activity;
        Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
        TalviTecFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (Settings.canDrawOverlays(fragmentActivity)) {
            ComponentName componentName = fragment.adminComponent;
            if (componentName != null) {
                DevicePolicyManager devicePolicyManager = fragment.devicePolicyManager;
                // A missing DevicePolicyManager gives null, which fails the TRUE comparison, so it
                // counts as an inactive admin.
                Boolean valueOf = devicePolicyManager != null ? Boolean.valueOf(devicePolicyManager.isAdminActive(componentName)) : null;

                if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                    if (ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.CAMERA") == 0 && fragment.isPasswordServiceRunning()) {
                        // Calls from code like this one normally happen while the view is not
                        // pressed, so the isPressed guard in SettingsToggleListener's kind-0
                        // branch skips them and the service is not started again.
                        fragment.getMainBinding().lockScreenToggle.setChecked(true);
                        PrefsManager.saveBooleanPref(fragmentActivity, "buttonToggle", true);
                    }
                }
            }
        }
    }
}
