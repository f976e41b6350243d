/*
 * Runs the given task each time the observed lifecycle reaches STARTED and ignores all other
 * lifecycle events.
 */
package app.ads2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class StartCallbackObserver implements DefaultLifecycleObserver {
    /**
     * Held as a Function0, which ShowAdTask must implement for the constructor's assignment to
     * compile.
     */
    public final Function0 callback;

    public StartCallbackObserver(ShowAdTask task) {
        this.callback = task;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Registered on ProcessLifecycleOwner by AppOpenAdManager, so this fires when the app as a
        // whole comes to the foreground.
        this.callback.invoke();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
