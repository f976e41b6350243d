/*
 * Coroutine body that dismisses the authentication fragment's auth dialog. create binds a new copy
 * to the same fragment and continuation, and invoke runs it at once with Unit. With no suspension
 * point, the dismiss finishes within that one invoke call.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthenticationFragment authenticationFragment;

    public DismissDialogCoroutine(AuthenticationFragment authenticationFragment, Continuation continuation) {
        super(2, continuation);
        this.authenticationFragment = authenticationFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DismissDialogCoroutine(this.authenticationFragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds its own instance through create, so separate launches do not share
        // continuation state.
        DismissDialogCoroutine dismissDialogCoroutine = (DismissDialogCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        dismissDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows its exception here, before the dialog is reached.
        ResultKt.throwOnFailure(result);
        // This calls dismiss, unlike CancelDialogCoroutine, which calls cancel on the same dialog.
        this.authenticationFragment.getAuthDialog().dismiss();
        return Unit.INSTANCE;
    }
}
