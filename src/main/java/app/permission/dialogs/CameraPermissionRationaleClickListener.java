/*
 * Turns a tap on a CameraPermissionRationaleFragment button into a result. The sheet closes first,
 * then resultCallback, when non-null, is invoked once with the denied or granted marker.
 */
package app.permission.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CameraPermissionRationaleClickListener implements View.OnClickListener {
    /**
     * Chosen at construction: 0 selects the denied branch and any other value falls into default,
     * the granted branch. The fragment hands 0 to cancel and 1 to allow.
     */
    public final int buttonId;
    public final CameraPermissionRationaleFragment fragment;

    public CameraPermissionRationaleClickListener(CameraPermissionRationaleFragment cameraPermissionRationaleFragment, int buttonId) {
        this.buttonId = buttonId;
        this.fragment = cameraPermissionRationaleFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.buttonId) {
            case 0:
                CameraPermissionRationaleFragment cameraPermissionRationaleFragment = this.fragment;
                // Dismissal does not depend on the callback, so a missing callback still closes
                // the sheet.
                cameraPermissionRationaleFragment.dismiss();
                Function1 resultCallback = cameraPermissionRationaleFragment.resultCallback;
                if (resultCallback != null) {
                    resultCallback.invoke(PermissionDenied.INSTANCE);
                    return;
                }
                return;
            default:
                CameraPermissionRationaleFragment cameraPermissionRationaleFragment2 = this.fragment;
                cameraPermissionRationaleFragment2.dismiss();
                Function1 resultCallback2 = cameraPermissionRationaleFragment2.resultCallback;
                if (resultCallback2 != null) {
                    resultCallback2.invoke(PermissionGranted.INSTANCE);
                    return;
                }
                return;
        }
    }
}
