/*
 * Coroutine body that shows the add-recovery-email screen's email dialog and then calls
 * setSetupFirst(true) on the fragment. invoke rebuilds the lambda with the given continuation and
 * runs the body straight through, returning Unit.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AddRecoveryEmailShowHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddRecoveryEmailFragment fragment;

    public AddRecoveryEmailShowHandler(AddRecoveryEmailFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AddRecoveryEmailShowHandler handler = new AddRecoveryEmailShowHandler(fragment, continuation);
        return handler;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        // Each invoke works on a new handler, so nothing carries over between calls except the
        // shared fragment reference.
        AddRecoveryEmailShowHandler handler = (AddRecoveryEmailShowHandler) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        ResultKt.throwOnFailure(result);
        AddRecoveryEmailFragment owner = fragment;
        // show runs first, so setSetupFirst is reached only if the show call returns without
        // throwing.
        owner.getEmailDialog().show();
        owner.setSetupFirst(true);
        return Unit.INSTANCE;
    }
}
