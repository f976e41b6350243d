package app.alarm;

import android.app.Dialog;
import android.util.Log;

import rg.i_2;
import yg.p_2;
import ze.f_2;
import lg.x_2;
import pg.e_2;
import ih.b0_2;

/**
 * Coroutine body that dismisses DialogUtils.confirmDialog, not the dialog held by DialogHolder.
 */
public final class HideLoadingDialogJob extends i_2 implements p_2 {
    public HideLoadingDialogJob(int arity, e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final e_2 create(Object scope, e_2 completion) {
        // Arity is always 2 here.
        return new HideLoadingDialogJob(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HideLoadingDialogJob) create((b0_2) scope, (e_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f_2.O(result);
        // Any exception from dismiss is logged and swallowed, so the job always completes with the
        // unit value.
        try {
            Dialog dialog = DialogUtils.confirmDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.i("InterstitialADTag", "hideLoadingDialog1: " + e.getMessage() + " ");
        }
        return x_2.a;
    }
}
