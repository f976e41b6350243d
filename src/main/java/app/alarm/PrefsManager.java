/*
 * Reads and writes keys in the private AntiTheftPref SharedPreferences file. Reads are synchronous
 * and return the stored value or a default. Each set method instead launches a Save*Job coroutine
 * on the scope from getScope(), so a read right after a set can still see the old value until the
 * launched job has run. remove is the one write that edits on the calling thread. Most of the
 * remaining methods are aliases that forward to a set or get method.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PrefsManager {
    /**
     * getInstance fills this with INSTANCE on first call, so it returns INSTANCE unless the public
     * field was set elsewhere first. The static methods don't use either field.
     */
    public static PrefsManager cachedInstance = null;
    public static final PrefsManager INSTANCE = new PrefsManager();

    /**
     * Each setter launches on a new IO scope from getScope(): the save jobs cancel the scope they
     * ran in, so a shared scope would take only the first write.
     */
    public static CoroutineScope getScope() {
        return (CoroutineScope) LazyFactory.ioScopeProvider.invoke();
    }

    public static PrefsManager getInstance() {
        if (cachedInstance == null) {
            cachedInstance = INSTANCE;
        }
        return cachedInstance;
    }

    public static boolean getBooleanPref(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, and an absent key reads as false.
        return context.getSharedPreferences("AntiTheftPref", 0).getBoolean(key, false);
    }

    /**
     * The default comes before the key here, the reverse of the boolean and string methods.
     */
    public static int getIntPref(Context context, int defaultValue, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences("AntiTheftPref", 0).getInt(key, defaultValue);
    }

    public static String getStringPref(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An absent key reads as the empty string.
        return context.getSharedPreferences("AntiTheftPref", 0).getString(key, "");
    }

    public static long getSensorDeactivateTime(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads 0L when no time has been saved.
        return context.getSharedPreferences("AntiTheftPref", 0).getLong("SensorDeactivateTime", 0L);
    }

    // Writes happen asynchronously on the shared scope.
    public static void setBooleanPref(Context context, String key, boolean value) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The coroutine starts with DEFAULT, so the call returns before the value is written. The
        // Job is discarded, so callers cannot wait for the write or see it fail.
        BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePrefBooleanJob(context, key, value, null));
    }

    public static void setIntPref(Context context, int value, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePrefIntJob(context, key, value, null));
    }

    public static void setSensorDeactivateTime(FragmentActivity context, long time) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The key is fixed to SensorDeactivateTime, the same key getSensorDeactivateTime reads.
        BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePrefLongJob(context, "SensorDeactivateTime", time, null));
    }

    public static void setStringPref(Context context, String key, String value) {
        Intrinsics.checkNotNullParameter(context, "context");
        BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePrefStringJob(context, key, value, null));
    }

    // The names other callers use for the same reads and writes.
    public static void saveBooleanPref(Context context, String key, boolean value) {
        setBooleanPref(context, key, value);
    }

    public static void saveBooleanToPref(Context context, String key, boolean value) {
        setBooleanPref(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        setBooleanPref(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        setBooleanPref(context, key, value);
    }

    public static void saveStringPref(Context context, String key, String value) {
        setStringPref(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        setStringPref(context, key, value);
    }

    public static void saveIntPref(Context context, int value, String key) {
        setIntPref(context, value, key);
    }

    public static void saveSensorDeactivateTime(FragmentActivity context, long time) {
        setSensorDeactivateTime(context, time);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBooleanPref(context, key);
    }

    /** Unlike getStringPref, an absent key is null. */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("AntiTheftPref", 0).getString(key, null);
    }

    public static int getInt(Context context, int defaultValue, String key) {
        return getIntPref(context, defaultValue, key);
    }

    public static void remove(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        // apply() is called on the caller's thread and is not ordered with pending async sets. A
        // set launched earlier for the same key may therefore run after this and store the value
        // again.
        context.getSharedPreferences("AntiTheftPref", 0).edit().remove(key).apply();
    }
}
