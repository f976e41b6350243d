/*
 * Routes clicks from CameraPermissionFragment's buttons. The sheet is dismissed, then the
 * fragment's resultCallback, if set, gets PermissionDenied.INSTANCE for buttonId 0 or
 * PermissionGranted.INSTANCE otherwise.
 */
package app.permission.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CameraPermissionClickListener implements View.OnClickListener {
    /**
     * The fragment passes 0 for cancel and 1 for allow; only 0 is special-cased, so any other
     * value acts as allow.
     */
    public final int buttonId;
    public final CameraPermissionFragment fragment;

    public CameraPermissionClickListener(CameraPermissionFragment cameraPermissionFragment, int buttonId) {
        this.buttonId = buttonId;
        this.fragment = cameraPermissionFragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.buttonId;
        CameraPermissionFragment this_cameraPermissionFragment = this.fragment;
        switch (i) {
            case 0:
                // A null callback leaves dismissal as the click's only effect.
                this_cameraPermissionFragment.dismiss();
                Function1 resultCallback = this_cameraPermissionFragment.resultCallback;
                if (resultCallback != null) {
                    resultCallback.invoke(PermissionDenied.INSTANCE);
                    return;
                }
                return;
            default:
                this_cameraPermissionFragment.dismiss();
                Function1 resultCallback2 = this_cameraPermissionFragment.resultCallback;
                if (resultCallback2 != null) {
                    resultCallback2.invoke(PermissionGranted.INSTANCE);
                    return;
                }
                return;
        }
    }
}
