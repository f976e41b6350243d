/*
 * Dialog cancel callback that turns off the setup-first flag on the recovery-email fragment it was
 * built with.
 */
package app.ui.actions2;

import android.content.DialogInterface;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AddRecoveryEmailCancelListener implements DialogInterface.OnCancelListener {
    public final AddRecoveryEmailFragment emailFragment;

    public AddRecoveryEmailCancelListener(AddRecoveryEmailFragment fragment) {
        this.emailFragment = fragment;
    }

    public final void onCancel(DialogInterface dialog) {
        AddRecoveryEmailFragment fragment = this.emailFragment;
        // This throws if the constructor received a null fragment, and it does so before any flag
        // changes.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setSetupFirst(false);
    }
}
