// Stand-in for Firebase Crashlytics' CrashlyticsRegistrar (firebase-crashlytics, not on Maven Central): registers FirebaseCrashlytics with FirebaseApp.
package com.google.firebase.crashlytics;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class CrashlyticsRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseCrashlytics.class)
                .name("fire-cls")
                .factory(container -> new FirebaseCrashlytics())
                .build());
    }
}
