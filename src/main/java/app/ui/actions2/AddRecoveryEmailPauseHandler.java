/*
 * Coroutine body for the add-recovery-email screen on pause. It dismisses the screen's email
 * dialog and, if the fragment still has an activity, logs an analytics event. invoke builds a
 * fresh copy bound to the given continuation and runs invokeSuspend on it at once, since the body
 * never suspends.
 */
package app.ui.actions2;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AddRecoveryEmailPauseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddRecoveryEmailFragment fragment;

    public AddRecoveryEmailPauseHandler(AddRecoveryEmailFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AddRecoveryEmailPauseHandler handler = new AddRecoveryEmailPauseHandler(fragment, continuation);
        return handler;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        // scope is cast to CoroutineScope, so any other argument throws ClassCastException. The
        // value invokeSuspend returns is dropped and Unit is returned instead.
        AddRecoveryEmailPauseHandler handler = (AddRecoveryEmailPauseHandler) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        ResultKt.throwOnFailure(result);
        AddRecoveryEmailFragment owner = fragment;
        // The dismiss runs before the activity check, so the dialog closes even when the fragment
        // has no activity. Only the log is skipped in that case.
        owner.getEmailDialog().dismiss();
        FragmentActivity fragmentActivity = owner.getActivity();
        if (fragmentActivity != null) {
            owner.getFirebaseAnalyticsHelperUtil().logEvent(fragmentActivity, "add_recovery_email_onpause");
        }
        return Unit.INSTANCE;
    }
}
