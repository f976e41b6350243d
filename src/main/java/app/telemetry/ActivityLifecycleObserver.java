/*
 * Forwards activity pause and resume to an optional static LifecycleEventClient as event codes 2
 * and 1, and records a resume that happens while no client is set. The other callbacks only pass
 * their arguments to f_2.f. Both static fields are shared through the single INSTANCE and are
 * assigned outside this class.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ze.f_2;
import lg.x_2;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    public static LifecycleEventClient callbacks;
    public static boolean resumedWithoutSession;
    public static final ActivityLifecycleObserver INSTANCE = new ActivityLifecycleObserver();

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        f_2.f(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        f_2.f(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        f_2.f(activity, "activity");
        // The static field is read once into a local, so the null check and the call act on the
        // same object even if the field is reassigned in between.
        LifecycleEventClient callbacks = ActivityLifecycleObserver.callbacks;
        if (callbacks != null) {
            callbacks.sendEvent(2);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        x_2 unit;
        f_2.f(activity, "activity");
        LifecycleEventClient callbacks = ActivityLifecycleObserver.callbacks;
        if (callbacks != null) {
            callbacks.sendEvent(1);
            unit = x_2.a;
        } else {
            unit = null;
        }
        // No client registered yet: remember that a resume happened
        if (unit == null) {
            // This class only ever sets the flag to true and never clears it.
            resumedWithoutSession = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        f_2.f(activity, "activity");
        f_2.f(outState, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        f_2.f(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        f_2.f(activity, "activity");
    }
}
