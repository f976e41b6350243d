/*
 * Keeps AppOpenAdManager pointed at the newest visible activity by replacing activityReference
 * whenever an activity starts or resumes. The other lifecycle events leave it as it is, so the
 * reference is not cleared when an activity stops or is destroyed.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps AppOpenAdManager.activityReference on the activity in front, the one ShowAdTask shows the
 * app-open ad on.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AppOpenAdManager manager;

    public ActivityCallbacks(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume set it, so the reference follows a new activity even before that
        // activity is resumed.
        this.manager.activityReference = new WeakReference(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.manager.activityReference = new WeakReference(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
