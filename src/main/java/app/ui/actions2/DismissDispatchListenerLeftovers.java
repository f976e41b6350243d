package app.ui.actions2;

import android.content.DialogInterface;

/**
 * Ad-SDK leftover moved unchanged out of DismissDispatchListener.onDismiss (its default kind): it
 * hands the dialog to an ad presenter that is not in the repo. This file stays out of the build.
 */
final class DismissDispatchListenerLeftovers {
    public final void onDismiss(Object target, DialogInterface dialog) {
                com.vungle.ads.internal.presenter.x_2.b((com.vungle.ads.internal.presenter.x_2) target, dialog);
    }
}
