package app.dialogholder;

import android.app.Dialog;

/**
 * The delete-selfies confirmation currently built, if any (DeleteSelfieDialogTask builds it; the
 * dismiss actions close it).
 */
public final class ActiveDialogHolder {
    public static Dialog dialog;
}
