/*
 * Handles two kinds of permission results for TalviTecFragment, chosen by kind. kind 0 receives
 * the granted flag from a permission request and counts denials in fragment.pendingState. On
 * repeated denial it moves from showing a camera rationale sheet to opening the app's settings.
 * Any other kind ignores its ActivityResult and shows the fragment's bottom sheet.
 */
package app.talvitec;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmUtils;
import app.jvm.Intrinsics;
import app.permission.dialogs.CameraPermissionRationaleFragment;

import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment;

import app.result.ActivityResultCallback;

public final class PermissionRationaleCallback implements ActivityResultCallback {
    public final int kind;
    public final TalviTecFragment fragment;

    @Override
    public final void onResult(Object obj) {
        int i;
        int kind = this.kind;
        TalviTecFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Boolean isGranted = (Boolean) obj;
                i = TalviTecFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!isGranted.booleanValue()) {
                    // pendingState is never reset here, so denials add up across requests:
                    // starting from 0, the first and second denials show the rationale (1, 2), and
                    // the third reaches 3 and opens app settings.
                    int tries = fragment.pendingState + 1;
                    fragment.pendingState = tries;
                    if (tries >= 3) {
                        // A fragment no longer attached to an activity gets nothing, and the count
                        // stays raised.
                        FragmentActivity fa = fragment.getActivity();
                        if (fa != null) {
                            AlarmUtils.openAppSettings(fa);
                            return;
                        }
                        return;
                    }
                    // The rationale's result goes to an IntruderPermissionCallback with kind 4.
                    IntruderPermissionCallback callback = new IntruderPermissionCallback(fragment, 4);
                    CameraPermissionRationaleFragment rationale = new CameraPermissionRationaleFragment();
                    rationale.resultCallback = callback;
                    rationale.show(fragment.getParentFragmentManager(), "CameraPermissionRationaleBottomSheetFragment");
                    return;
                }
                return;
            default:
                ActivityResult it = (ActivityResult) obj;
                i = TalviTecFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                fragment.showBottomSheet();
                return;
        }
    }

    public PermissionRationaleCallback(TalviTecFragment talviTecFragment, int i) {
        this.kind = i;
        this.fragment = talviTecFragment;
    }
}
