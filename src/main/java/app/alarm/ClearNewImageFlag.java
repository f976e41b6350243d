/*
 * Coroutine body that sets the "isNewImage" flag to false in the private "AntiTheftPref"
 * preferences and then cancels the scope it ran in. invoke goes through create, so each run uses a
 * fresh copy that carries the scope. invokeSuspend finishes without suspending, so the whole body
 * runs at once on the calling thread.
 */
package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ClearNewImageFlag extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create. invokeSuspend casts it to CoroutineScope, so it must hold a scope before
     * the body runs.
     */
    public Object scope;
    public final Context context;

    public ClearNewImageFlag(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ClearNewImageFlag flag = new ClearNewImageFlag(context, continuation);
        flag.scope = scope;
        return flag;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ClearNewImageFlag flag = (ClearNewImageFlag) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped, and invoke always returns Unit.
        flag.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        SharedPreferences.Editor editor = context.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isNewImage", false);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // returning no result.
        editor.apply();
        // Cancelling the scope also ends any other work launched in it, not just this body.
        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
}
