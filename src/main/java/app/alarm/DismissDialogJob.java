/*
 * Coroutine body that dismisses whatever dialog DialogHolder.currentDialog holds. create() ignores
 * the scope and makes a fresh job for each launch.
 */
package app.alarm;

import android.app.Dialog;

import rg.i_2;
import yg.p_2;
import ze.f_2;
import lg.x_2;
import pg.e_2;
import ih.b0_2;

public final class DismissDialogJob extends i_2 implements p_2 {
    public DismissDialogJob(int arity, e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final e_2 create(Object scope, e_2 completion) {
        return new DismissDialogJob(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissDialogJob) create((b0_2) scope, (e_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f_2.O(result);
        // The field is null if no dialog was ever stored, and then nothing happens. It is not
        // cleared after dismiss, so a later show job finds a non-showing dialog and replaces it.
        Dialog dialog = DialogHolder.currentDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        return x_2.a;
    }
}
