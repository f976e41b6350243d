/*
 * Runs as a coroutine that captures no state. create() returns a new job holding only the
 * completion, and invoke() runs the body at once with Unit.
 */
package app.alarm;

import android.app.Dialog;
import android.util.Log;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that dismisses UiHelpers.loadingDialog, the dialog ThemeChangeHandler and
 * showLoadingDialog put up.
 */
public final class HideLoadingDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public HideLoadingDialogJob(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new HideLoadingDialogJob(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HideLoadingDialogJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed earlier result is rethrown here, before the dialog is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // Any exception from dismiss is logged under the InterstitialADTag tag and swallowed, so
        // the body still returns Unit.
        try {
            Dialog dialog = UiHelpers.loadingDialog;
            // A null field means no loading dialog was stored. The field keeps its reference after
            // dismissing.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.i("InterstitialADTag", "hideLoadingDialog1: " + e.getMessage() + " ");
        }
        return Unit.INSTANCE;
    }
}
