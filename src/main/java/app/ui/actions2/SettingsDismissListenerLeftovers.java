package app.ui.actions2;

// Left out of the build: the intruder-selfie branch of SettingsDismissListener (kind 2) and the
// constructor that selected it. Nothing reaches them; TalviTecFragment turns the toggle on itself
// and app/talvitec/OverlayCancelListener holds the same check. Moved here unchanged.
public final class SettingsDismissListener implements DialogInterface.OnDismissListener {
    public SettingsDismissListener(FragmentActivity activity, TalviTecFragment fragment) {
        // This constructor always selects the selfie branch.
        this.kind = 2;
        this.activity = activity;
        this.fragment = fragment;
    }

    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            default: {
                // Turn the intruder selfie toggle on once every required permission is granted
                TalviTecFragment fragment = (TalviTecFragment) target;
                int zero = TalviTecFragment.ZERO;
                f_2.f(activity, "$fragmentActivity");
                f_2.f(fragment, "this$0");
                // The toggle turns on only when overlay permission, an active device admin, the
                // camera permission and the running service are all present. Any one missing
                // returns with no change.
                if (Settings.canDrawOverlays(activity)) {
                    ComponentName adminComponent = fragment.adminComponent;
                    if (adminComponent != null) {
                        DevicePolicyManager devicePolicyManager = fragment.devicePolicyManager;
                        // A null devicePolicyManager gives null, which isn't TRUE, so it counts as
                        // inactive. A permission check result of 0 means granted.
                        if (f_2.a(devicePolicyManager != null ? Boolean.valueOf(devicePolicyManager.isAdminActive(adminComponent)) : null, Boolean.TRUE) && j1.h_2.checkSelfPermission(activity, "android.permission.CAMERA") == 0 && fragment.isPasswordServiceRunning()) {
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
