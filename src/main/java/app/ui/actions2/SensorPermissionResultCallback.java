/*
 * Result callback for the sensor screen's permission requests, chosen by caseId. Case 0 takes a
 * granted flag and counts each result in "audio_permission_count". On a grant it opens the
 * activation dialog on API 29 and later, or the sensor dialog below that. On a denial it shows a
 * microphone rationale sheet. Case 1 follows an overlay settings result: with overlay access on a
 * xiaomi device it shows a further permission sheet, and without access it shows the overlay
 * rationale sheet. Any other case may show an admin-permission sheet, but only on xiaomi with
 * overlay access.
 */
package app.ui.actions2;

import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import app.alarm.PrefsManager;
import app.callbacks.DispatchLambda;
import app.permission.dialogs.AdminPermissionBindingFragment;
import app.permission.dialogs.MicrophonePermissionRationaleFragment;
import app.permission.dialogs.XiaomiDisplayOverAppsPermissionFragment;
import com.gardevex.antitheftalarm.ui.fragments.SensorFragment;

public final /* synthetic */ class SensorPermissionResultCallback implements f.a_2 {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ SensorFragment fragment;

    public /* synthetic */ SensorPermissionResultCallback(SensorFragment sensorFragment, int i) {
        this.caseId = i;
        this.fragment = sensorFragment;
    }

    @Override
    public final void b(Object obj) {
        int i = this.caseId;
        SensorFragment sensorFragment = this.fragment;
        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i2 = SensorFragment.initialTone;
                ze.f_2.f(sensorFragment, "this$0");
                FragmentActivity activity = sensorFragment.getActivity();
                // With no activity attached, the result is dropped and the counter is left
                // unchanged.
                if (activity != null) {
                    PrefsManager prefsManager = PrefsManager.INSTANCE;
                    // The counter is incremented before the grant check, so denials count as well
                    // as grants. Example: a stored 2 becomes 3, with 0 as the default when the key
                    // is absent.
                    int intPref = PrefsManager.getIntPref(activity, 0, "audio_permission_count");
                    PrefsManager.saveIntPref(activity, intPref + 1, "audio_permission_count");
                    if (booleanValue) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            SensorFragment.showActivationDialog(sensorFragment);
                            return;
                        } else {
                            sensorFragment.showSensorDialog();
                            return;
                        }
                    }
                    // Denied: the rationale sheet gets SensorPermissionLambda with case 3 as its
                    // callback, assigned before show is called.
                    SensorPermissionLambda sensorPermissionLambda = new SensorPermissionLambda(sensorFragment, 3);
                    MicrophonePermissionRationaleFragment microphonePermissionRationaleFragment = new MicrophonePermissionRationaleFragment();
                    microphonePermissionRationaleFragment.callback = sensorPermissionLambda;
                    microphonePermissionRationaleFragment.show(sensorFragment.getParentFragmentManager(), "MicrophonePermissionRationaleBottomSheetFragment");
                    return;
                }
                return;
            case 1:
                ActivityResult activityResult = (ActivityResult) obj;
                int i3 = SensorFragment.initialTone;
                ze.f_2.f(sensorFragment, "this$0");
                ze.f_2.f(activityResult, "it");
                FragmentActivity activity2 = sensorFragment.getActivity();
                if (activity2 != null) {
                    // Only canDrawOverlays decides the branch. The ActivityResult's own result
                    // code and data are not read.
                    if (Settings.canDrawOverlays(activity2)) {
                        // Only an exact lowercase "xiaomi" match gets the extra sheet. Devices
                        // from other makers that have overlay access stop here with nothing shown.
                        if (ze.f_2.a(sensorFragment.manufacturerLowerCase, "xiaomi")) {
                            XiaomiDisplayOverAppsPermissionFragment xiaomiDisplayOverAppsPermissionFragment = new XiaomiDisplayOverAppsPermissionFragment();
                            // The sheet's callback is DispatchLambda with case 3, given the
                            // activity, the fragment's extraPermissionLauncher and the fragment.
                            xiaomiDisplayOverAppsPermissionFragment.callback = new DispatchLambda(3, activity2, sensorFragment.extraPermissionLauncher, sensorFragment);
                            xiaomiDisplayOverAppsPermissionFragment.show(activity2.getSupportFragmentManager(), "XiaomiPermissionDialogBottomSheetFragment");
                            return;
                        }
                        return;
                    }
                    sensorFragment.showOverlayRationaleSheet();
                    return;
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i4 = SensorFragment.initialTone;
                ze.f_2.f(sensorFragment, "this$0");
                ze.f_2.f(activityResult2, "it");
                FragmentActivity activity3 = sensorFragment.getActivity();
                // All four conditions must hold. The && chain stops at the first false one, so V
                // is only reached with a non-null activity on a xiaomi device that has overlay
                // access.
                if (activity3 != null && Settings.canDrawOverlays(activity3)
                        && ze.f_2.a(sensorFragment.manufacturerLowerCase, "xiaomi")
                        && !com.google.android.play.core.appupdate.b_2.V(10021, activity3)) {
                    AdminPermissionBindingFragment adminPermissionBindingFragment = new AdminPermissionBindingFragment();
                    adminPermissionBindingFragment.resultCallback = new SensorResultHandler(activity3, sensorFragment, 4);
                    adminPermissionBindingFragment.show(activity3.getSupportFragmentManager(), "XiaomiPermissionsRationaleDialog");
                }
                return;
        }
    }
}
