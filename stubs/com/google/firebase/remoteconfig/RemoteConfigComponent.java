// Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config, not on Maven Central): one FirebaseRemoteConfig per namespace of a FirebaseApp.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {

    public static final String DEFAULT_NAMESPACE = "firebase";

    private final Context context;
    private final Map<String, FirebaseRemoteConfig> instances = new HashMap<>();

    RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = instances.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig(context);
            instances.put(namespace, config);
        }
        return config;
    }
}
