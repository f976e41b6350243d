/*
 * Provider that returns a new RetainedLifecycleImpl on every get. DataComponent wraps it so that
 * only one is made per component.
 */
package app.alarm;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

public final class EngineFactory implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
