// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config, not on Maven Central): defaults from XML or a map, activate, typed getters; no server.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Values are kept as strings. A getter reads the active value, then the default, then the static
 * default of its type; a value that does not convert to the type falls through to the next layer.
 * With no server, activate() makes the current defaults the active values.
 */
public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the default namespace of the default FirebaseApp. */
    public static FirebaseRemoteConfig getInstance() {
        RemoteConfigComponent component = FirebaseApp.getInstance().get(RemoteConfigComponent.class);
        if (component == null) {
            throw new IllegalStateException("RemoteConfigComponent is not registered: list RemoteConfigRegistrar under ComponentDiscoveryService.");
        }
        return component.get(RemoteConfigComponent.DEFAULT_NAMESPACE);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are stored but nothing here reads them. Fetch timeout and minimum fetch
        // interval therefore have no effect, whereas the real SDK applies them to its fetches.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads {@code <defaultsMap><entry><key/><value/></entry>...} from an XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> map = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            map.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    } else {
                        Log.w(TAG, "Encountered an unexpected tag while parsing the defaults XML.");
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // The entries read before the error are kept.
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        }
        return setDefaults(map);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        return setDefaults(map);
    }

    private synchronized Task<Void> setDefaults(Map<String, String> map) {
        defaults.clear();
        defaults.putAll(map);
        // The defaults are applied synchronously and the returned task is already complete. The
        // real SDK writes defaults through its cache and completes the task later.
        return Tasks.forResult(null);
    }

    /** There is no server to fetch from, so nothing new arrives. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Makes the defaults the active values; the result tells whether the active values changed. */
    public synchronized Task<Boolean> activate() {
        // In the real SDK, activate answers false when nothing new was fetched. Here, the first
        // activate after non-empty defaults answers true. For example, with defaults {a=1} and
        // active empty, changed is true; a second call gives false.
        boolean changed = !active.equals(defaults);
        active.clear();
        active.putAll(defaults);
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(Runnable::run, unused -> activate());
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        for (String value : new String[] {active.get(key), defaults.get(key)}) {
            if (value != null && TRUE.matcher(value).matches()) {
                return true;
            }
            if (value != null && FALSE.matcher(value).matches()) {
                return false;
            }
        }
        return false;
    }

    public synchronized long getLong(String key) {
        for (String value : new String[] {active.get(key), defaults.get(key)}) {
            try {
                if (value != null) {
                    return Long.parseLong(value.trim());
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value of " + key + " is not a long: " + value);
            }
        }
        return 0L;
    }

    public synchronized double getDouble(String key) {
        for (String value : new String[] {active.get(key), defaults.get(key)}) {
            try {
                if (value != null) {
                    return Double.parseDouble(value.trim());
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value of " + key + " is not a double: " + value);
            }
        }
        return 0.0;
    }
}
