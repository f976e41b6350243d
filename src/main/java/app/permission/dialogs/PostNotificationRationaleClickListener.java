/*
 * Handles the cancel button (index 0) and the allow button (any other index) of a
 * PostNotificationRationaleFragment. Both paths dismiss first, then report PermissionDenied or
 * PermissionGranted to the fragment's callback when one is set.
 */
package app.permission.dialogs;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.adview.TaskDispatcher;

import kotlin.jvm.functions.Function1;

public final class PostNotificationRationaleClickListener implements View.OnClickListener {

    public PostNotificationRationaleClickListener(PostNotificationRationaleFragment fragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PostNotificationRationaleFragment fragment = this.fragment;
        switch (this.buttonIndex) {
            case 0: {
                fragment.dismiss();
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
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new TaskDispatcher(fragment, 19));
                }
                break;
            }
        }
    }
    /**
     * Both are fixed at construction; buttonIndex 0 selects the deny path.
     */
    public final PostNotificationRationaleFragment fragment;
    public final int buttonIndex;
}
