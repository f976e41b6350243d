/*
 * Kotlin suspend lambda that shows the loading dialog of the given AddRecoveryEmailFragment when
 * run as a coroutine body. invoke builds a fresh copy through create, bound to the new
 * continuation, and runs its invokeSuspend at once; that body has no suspension point, so it
 * finishes in a single step and returns Unit.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AddRecoveryEmailShowDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddRecoveryEmailFragment fragment;

    public AddRecoveryEmailShowDialogCoroutine(final AddRecoveryEmailFragment fragment, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new AddRecoveryEmailShowDialogCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((AddRecoveryEmailShowDialogCoroutine) this.create(p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the coroutine was resumed with a failure, so the dialog is shown only on a
        // normal start.
        ResultKt.throwOnFailure(o);
        this.fragment.getLoadingDialog().show();
        return Unit.INSTANCE;
    }
}
