/*
 * Handles the two buttons of AdminPermissionRationaleFragment. Each click closes the sheet before
 * passing the user's answer to the fragment's resultCallback, when one is set.
 */
package app.permission.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AdminPermissionRationaleClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 yields PermissionDenied.INSTANCE and any other value yields
     * PermissionGranted.INSTANCE; the fragment uses 0 for cancel and 1 for allow.
     */
    public final int buttonId;
    public final AdminPermissionRationaleFragment fragment;

    public AdminPermissionRationaleClickListener(AdminPermissionRationaleFragment adminPermissionRationaleFragment, int buttonId) {
        this.buttonId = buttonId;
        this.fragment = adminPermissionRationaleFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.buttonId) {
            case 0:
                AdminPermissionRationaleFragment adminPermissionRationaleFragment = this.fragment;
                // The sheet is dismissed even when resultCallback is null, so a click always
                // closes it.
                adminPermissionRationaleFragment.dismiss();
                Function1 resultCallback = adminPermissionRationaleFragment.resultCallback;
                if (resultCallback != null) {
                    resultCallback.invoke(PermissionDenied.INSTANCE);
                    return;
                }
                return;
            default:
                AdminPermissionRationaleFragment adminPermissionRationaleFragment2 = this.fragment;
                adminPermissionRationaleFragment2.dismiss();
                Function1 resultCallback2 = adminPermissionRationaleFragment2.resultCallback;
                if (resultCallback2 != null) {
                    resultCallback2.invoke(PermissionGranted.INSTANCE);
                    return;
                }
                return;
        }
    }
}
