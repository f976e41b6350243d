/*
 * Hilt activity component created by DataComponent. It holds the application component and its
 * parent, builds the view-model factory for activities, and creates MainComponent fragment
 * components. Fragment components reach the factory through this class, so activities and
 * fragments use the same set of view-model keys.
 */
package app.alarm;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Lets the anonymous fragment builder pass this component without an outer-class qualifier.
     */
    public final ServiceComponent self = this;
    public final AppComponent appModule;
    public final DataComponent dataModule;

    public ServiceComponent(AppComponent appComponent, DataComponent dataComponent) {
        this.appModule = appComponent;
        this.dataModule = dataComponent;
    }


    /**
     * Each call builds a new builder and factory. The builder receives both parent components
     * before the factory wraps it. The keys are the view models SubComponent provides.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Map<Class<?>, Boolean> viewModelKeys = new HashMap<>();
        for (Class<?> key : SubComponent.VIEW_MODEL_CLASSES) {
            // Every listed class maps to TRUE, and a class listed twice collapses into one key.
            viewModelKeys.put(key, Boolean.TRUE);
        }
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder();
        builder.appComponent = this.appModule;
        builder.dataComponent = this.dataModule;
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder);
    }

    /** Builds the fragment component (MainComponent) under this one. */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is discarded, so the built component is the same for every
                // fragment.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build call creates a new MainComponent tied to this activity component.
                return new MainComponent(appModule, self);
            }
        };
    }

}
