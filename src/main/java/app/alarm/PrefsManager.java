package app.alarm;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import ih.b0_2;
import lg.m_2;
import q4.a_2;

public final class PrefsManager {
    /**
     * The scope is created on first getScope(), and every setter launches on that one scope.
     */
    public static final m_2 scopeLazy = a_2.g0(ButtonActions.scopeFactory);
    public static PrefsManager cachedInstance = null;
    public static final PrefsManager INSTANCE = new PrefsManager();

    public static b0_2 getScope() {
        return (b0_2) scopeLazy.getValue();
    }

    public static PrefsManager getInstance() {
        if (cachedInstance == null) {
            cachedInstance = INSTANCE;
        }
        return cachedInstance;
    }

    public static boolean getBooleanPref(Context context, String key) {
        ze.f_2.f(context, "context");
        return context.getSharedPreferences("AntiTheftPref", 0).getBoolean(key, false);
    }

    /**
     * Parameter order is default before key, unlike getBooleanPref and getStringPref.
     */
    public static int getIntPref(Context context, int defaultValue, String key) {
        ze.f_2.f(context, "context");
        return context.getSharedPreferences("AntiTheftPref", 0).getInt(key, defaultValue);
    }

    public static String getStringPref(Context context, String key) {
        ze.f_2.f(context, "context");
        return context.getSharedPreferences("AntiTheftPref", 0).getString(key, "");
    }

    /**
     * 0 is returned when no time was ever stored.
     */
    public static long getSensorDeactivateTime(Context context) {
        ze.f_2.f(context, "context");
        return context.getSharedPreferences("AntiTheftPref", 0).getLong("SensorDeactivateTime", 0L);
    }

    // Writes happen asynchronously on the shared scope.
    public static void setBooleanPref(Context context, String key, boolean value) {
        ze.f_2.f(context, "context");
        y3.f_2.e0(getScope(), null, null, new SavePrefBooleanJob(context, key, value, null), 3);
    }

    /**
     * Value comes before key here, the reverse of setBooleanPref and setStringPref.
     */
    public static void setIntPref(Context context, int value, String key) {
        ze.f_2.f(context, "context");
        y3.f_2.e0(getScope(), null, null, new SavePrefIntJob(context, key, value, null), 3);
    }

    /**
     * Because the write is queued, a get right after a set may still return the old value.
     */
    public static void setSensorDeactivateTime(FragmentActivity context, long time) {
        ze.f_2.f(context, "context");
        y3.f_2.e0(getScope(), null, null, new SavePrefLongJob(context, "SensorDeactivateTime", time, null), 3);
    }

    public static void setStringPref(Context context, String key, String value) {
        ze.f_2.f(context, "context");
        y3.f_2.e0(getScope(), null, null, new SavePrefStringJob(context, key, value, null), 3);
    }
}
