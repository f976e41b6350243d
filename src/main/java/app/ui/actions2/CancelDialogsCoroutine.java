/*
 * Kotlin suspend lambda that cancels both the loading dialog and the email dialog of an
 * AddRecoveryEmailFragment. invoke copies it through create, bound to the new continuation, and
 * runs invokeSuspend on the copy, which completes without suspending and returns Unit.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CancelDialogsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddRecoveryEmailFragment fragment;

    public CancelDialogsCoroutine(final AddRecoveryEmailFragment fragment, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new CancelDialogsCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((CancelDialogsCoroutine) this.create(p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows a failed resume before either dialog is touched.
        ResultKt.throwOnFailure(o);
        final AddRecoveryEmailFragment fragment = this.fragment;
        // The loading dialog is cancelled first and the email dialog second; if the first call
        // throws, the second never runs.
        fragment.getLoadingDialog().cancel();
        fragment.getEmailDialog().cancel();
        return Unit.INSTANCE;
    }
}
