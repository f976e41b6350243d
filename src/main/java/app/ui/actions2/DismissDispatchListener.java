package app.ui.actions2;

import android.content.DialogInterface;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;
import ze.f_2;

/**
 * target's type must match kind. Kind 0 expects AddRecoveryEmailFragment, and any other kind is
 * passed on to the presenter's static handler along with the dialog.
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
                AddRecoveryEmailFragment fragment = (AddRecoveryEmailFragment) target;
                int requestCode = AddRecoveryEmailFragment.defaultRequestCode;
                f_2.f(fragment, "this$0");
                // Same reset as AddRecoveryEmailCancelListener, so cancel and dismiss both clear
                // it.
                fragment.isSetupFirst = false;
                return;
            default:
                com.vungle.ads.internal.presenter.x_2.b((com.vungle.ads.internal.presenter.x_2) target, dialog);
                return;
        }
    }
}
