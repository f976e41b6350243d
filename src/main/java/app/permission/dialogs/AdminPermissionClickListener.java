/*
 * Serves both buttons of AdminPermissionFragment: a click dismisses the sheet and then, if the
 * fragment's resultCallback is set, reports the choice to it. The two buttons are told apart only
 * by buttonId.
 */
package app.permission.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AdminPermissionClickListener implements View.OnClickListener {
    /**
     * 0 reports PermissionDenied; every other value, such as the 1 given to the allow button,
     * reports PermissionGranted.
     */
    public final int buttonId;
    public final AdminPermissionFragment fragment;

    public AdminPermissionClickListener(AdminPermissionFragment adminPermissionFragment, int buttonId) {
        this.buttonId = buttonId;
        this.fragment = adminPermissionFragment;
    }

    @Override
    public final void onClick(View v) {
        int validArgsCount = this.buttonId;
        AdminPermissionFragment this_adminPermissionFragment = this.fragment;
        switch (validArgsCount) {
            case 0:
                // Dismiss comes first; with a null callback the click does nothing more.
                this_adminPermissionFragment.dismiss();
                Function1 resultCallback = this_adminPermissionFragment.resultCallback;
                if (resultCallback != null) {
                    resultCallback.invoke(PermissionDenied.INSTANCE);
                    return;
                }
                return;
            default:
                this_adminPermissionFragment.dismiss();
                Function1 resultCallback2 = this_adminPermissionFragment.resultCallback;
                if (resultCallback2 != null) {
                    resultCallback2.invoke(PermissionGranted.INSTANCE);
                    return;
                }
                return;
        }
    }
}
