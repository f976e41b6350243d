package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;

import rg.i_2;
import yg.p_2;
import ze.f_2;
import lg.x_2;
import pg.e_2;
import ih.b0_2;

/**
 * Coroutine body that stores one boolean in the AntiTheftPref file. PrefsManager reads the same
 * file name, so the two must change together.
 */
public final class SavePrefBooleanJob extends i_2 implements p_2 {
    public final Context context;
    public final boolean value;
    public final String key;
    public Object scope;

    public SavePrefBooleanJob(Context context, String key, boolean value, e_2 completion) {
        super(2, completion);
        this.context = context;
        this.key = key;
        this.value = value;
    }

    @Override
    public final e_2 create(Object scope, e_2 completion) {
        // Each launch gets a fresh job carrying its own scope and completion, with the same key
        // and value.
        SavePrefBooleanJob job = new SavePrefBooleanJob(this.context, this.key, this.value, completion);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SavePrefBooleanJob) create((b0_2) scope, (e_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f_2.O(result);
        b0_2 action = (b0_2) this.scope;
        Context context = this.context;
        // Mode 0 is MODE_PRIVATE. apply() updates the in-memory copy at once and writes to disk in
        // the background.
        SharedPreferences.Editor edit = context.getSharedPreferences("AntiTheftPref", 0).edit();
        edit.putBoolean(this.key, this.value);
        edit.apply();
        oi.a_2.o(action, null);
        return x_2.a;
    }
}
