/*
 * Coroutine body that stores one boolean under its key in AntiTheftPref and then cancels the scope
 * it was launched in. PrefsManager creates it with a null completion. Launching calls create()
 * with the scope and the real completion, and the copy made there, with the scope set, is the one
 * whose body runs.
 */
package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class SavePrefBooleanJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final boolean value;
    public final String key;
    public Object scope;

    public SavePrefBooleanJob(Context context, String key, boolean value, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        SavePrefBooleanJob job = new SavePrefBooleanJob(this.context, this.key, this.value, completion);
        // invokeSuspend casts this field back to CoroutineScope, and only copies made here have it
        // set.
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SavePrefBooleanJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope action = (CoroutineScope) this.scope;
        Context context = this.context;
        // apply() updates the in-memory copy at once and writes to disk in
        // the background.
        SharedPreferences.Editor edit = context.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).edit();
        edit.putBoolean(this.key, this.value);
        edit.apply();
        // The write is already queued by apply() above, so cancelling the scope afterwards ends
        // this job without losing the value.
        kotlinx.coroutines.CoroutineScopeKt.cancel(action, null);
        return Unit.INSTANCE;
    }
}
