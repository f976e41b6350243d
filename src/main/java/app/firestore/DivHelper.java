package app.firestore;

import android.app.Dialog;

/**
 * Holds the intruder-selfie "caught" dialog while it is shown, so it can be dismissed from its
 * buttons (CaughtSelfieDialogTask, DialogDismissAction, DeferredProvider kind 6).
 */
public final class DivHelper {
    public static Dialog progressDialog;
}
