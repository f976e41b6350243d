/*
 * Handles both buttons of a PostNotificationDialogFragment: index 0 is cancel and any other index
 * is allow. Each path dismisses the fragment first, then passes PermissionDenied or
 * PermissionGranted to the fragment's callback if one is set.
 */
package app.permission.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PermissionDialogClickListener implements View.OnClickListener {

    public final PostNotificationDialogFragment fragment;
    public final int buttonIndex;

    public PermissionDialogClickListener(PostNotificationDialogFragment fragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PostNotificationDialogFragment fragment = this.fragment;
        switch (this.buttonIndex) {
            case 0: {
                fragment.dismiss();
                // The callback is read after dismiss, so with no callback set a tap just closes
                // the dialog and reports nothing.
                Function1 denyCallback = fragment.callback;
                if (denyCallback != null) {
                    denyCallback.invoke(PermissionDenied.INSTANCE);
                }
                break;
            }
            default: {
                fragment.dismiss();
                Function1 allowCallback = fragment.callback;
                if (allowCallback != null) {
                    allowCallback.invoke(PermissionGranted.INSTANCE);
                }
                break;
            }
        }
    }
}
