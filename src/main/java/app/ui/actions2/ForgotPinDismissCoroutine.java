/*
 * Coroutine body that dismisses the forgot-PIN fragment's PIN dialog. invoke builds a fresh
 * instance through create and runs its body directly on the calling thread. It returns Unit once
 * the dialog is gone.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.ForgotPinFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ForgotPinDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ForgotPinFragment forgotPinFragment;

    public ForgotPinDismissCoroutine(ForgotPinFragment fragment, Continuation completion) {
        super(2, completion);
        this.forgotPinFragment = fragment;
    }

    /**
     * The value argument is ignored, so the new instance keeps only the fragment.
     */
    public final Continuation create(Object value, Continuation completion) {
        return new ForgotPinDismissCoroutine(forgotPinFragment, completion);
    }

    public final Object invoke(Object scope, Object result) {
        // The scope cast is the only use of the scope argument. It is not otherwise passed on.
        ForgotPinDismissCoroutine coroutine = (ForgotPinDismissCoroutine) create((CoroutineScope) scope, (Continuation) result);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before the dialog is touched.
        ResultKt.throwOnFailure(result);
        // dismiss closes the dialog without notifying a cancel listener, unlike
        // ForgotPinCancelCoroutine.
        forgotPinFragment.getPinDialog().dismiss();
        return Unit.INSTANCE;
    }
}
