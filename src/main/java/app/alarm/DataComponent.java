/*
 * Hilt activity-retained component that holds the application component and creates one retained
 * lifecycle, on first request, through a double-checked provider around EngineFactory. It builds
 * ServiceComponent children that receive both the application component and this component. The
 * chain runs AppComponent, DataComponent, ServiceComponent and then MainComponent.
 */
package app.alarm;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DataComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Lets the anonymous builder below pass this component without an outer-class qualifier.
     */
    public final DataComponent self = this;
    public final AppComponent appModule;
    public final Provider engineProvider;

    public DataComponent(AppComponent appComponent) {
        this.appModule = appComponent;
        // DoubleCheck caches the first result, so every getActivityRetainedLifecycle call on this
        // component returns the same RetainedLifecycleImpl.
        this.engineProvider = DoubleCheck.provider(new EngineFactory());
    }

    /** The retained lifecycle that Hilt clears when the activity is finally destroyed. */
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.engineProvider.get();
    }

    /** Builds the activity component (ServiceComponent) under this one. */
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is discarded, so the built component is the same whichever activity
                // asks for it.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build call creates a new ServiceComponent that shares this component's
                // retained lifecycle.
                return new ServiceComponent(appModule, self);
            }
        };
    }
}
