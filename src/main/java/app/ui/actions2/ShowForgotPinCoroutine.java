/*
 * Coroutine body that shows the forgot-PIN fragment's PIN dialog. create makes a new instance
 * bound to the same fragment and continuation, and invoke runs it right away with Unit. With no
 * suspension point, the dialog is shown within that single invoke call.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.ForgotPinFragment;

public final class ShowForgotPinCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ForgotPinFragment forgotPinFragment;

    public ShowForgotPinCoroutine(ForgotPinFragment forgotPinFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.forgotPinFragment = forgotPinFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ShowForgotPinCoroutine(this.forgotPinFragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance per run keeps each launch's continuation separate from any other.
        ShowForgotPinCoroutine showForgotPinCoroutine = (ShowForgotPinCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        showForgotPinCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows here, so the dialog is only shown when the coroutine resumed
        // normally.
        kotlin.ResultKt.throwOnFailure(result);
        int defaultValue = ForgotPinFragment.DEFAULT_VALUE;
        this.forgotPinFragment.getPinDialog().show();
        return kotlin.Unit.INSTANCE;
    }
}
