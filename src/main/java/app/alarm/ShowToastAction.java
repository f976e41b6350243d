/*
 * Coroutine body that shows a toast with the given message and duration. Any exception from
 * creating or showing the toast is logged and printed, not rethrown. Unlike the preference
 * lambdas, it does not cancel its scope.
 */
package app.alarm;

import android.content.Context;
import android.widget.Toast;

import app.util2.CommonUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowToastAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create. It is used only as the tag object when logging a failure.
     */
    public Object scope;
    public final Context context;
    public final String message;
    public final int duration;

    public ShowToastAction(Context context, String message, int duration, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.message = message;
        // Passed to Toast.makeText as given, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ShowToastAction action = new ShowToastAction(context, message, duration, continuation);
        action.scope = scope;
        return action;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowToastAction action = (ShowToastAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped, and invoke always returns Unit.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Toast.makeText(context, message, duration).show();
        } catch (Exception e) {
            // The scope object supplies the log tag. The same fixed message is logged whatever the
            // exception was.
            CommonUtils.logWithClassTag(scope, "toastError unable to show enough toasts!");
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
