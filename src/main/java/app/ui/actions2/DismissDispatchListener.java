/*
 * Dialog dismiss callback that chooses its action by kind. For kind 0 it turns off the
 * recovery-email fragment's setup-first flag, the same effect AddRecoveryEmailCancelListener has
 * on cancel.
 */
package app.ui.actions2;

import android.content.DialogInterface;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * target's type must match kind. Kind 0 expects AddRecoveryEmailFragment; any other kind does
 * nothing.
 */
public final class DismissDispatchListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onDismiss(DialogInterface dialog) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // A target of another type throws ClassCastException here. A null target passes
                // the cast and fails the null check on the next line.
                AddRecoveryEmailFragment fragment = (AddRecoveryEmailFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setSetupFirst(false);
                return;
            default:
                return;
        }
    }
}
