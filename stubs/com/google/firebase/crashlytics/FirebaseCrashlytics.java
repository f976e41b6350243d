// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics, not on Maven Central): logs and non-fatal exceptions go to Log and memory.
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    FirebaseCrashlytics() {
    }

    /** The component of the default FirebaseApp, registered by CrashlyticsRegistrar. */
    public static FirebaseCrashlytics getInstance() {
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return crashlytics;
    }

    public synchronized void log(String message) {
        Log.d(TAG, message);
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception recorded", throwable);
        exceptions.add(throwable);
    }

    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(exceptions);
    }
}
