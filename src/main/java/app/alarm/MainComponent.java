/*
 * Hilt fragment component built by ServiceComponent. It holds the application component and the
 * parent activity component, and gives fragments the view-model factory of that parent activity
 * component.
 */
package app.alarm;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class MainComponent implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final AppComponent appModule;
    public final ServiceComponent dataModule;

    public MainComponent(AppComponent appComponent, ServiceComponent serviceComponent) {
        this.appModule = appComponent;
        this.dataModule = serviceComponent;
    }

    /** Fragments share their activity's view model factory. */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates the call, so each request builds a new factory through ServiceComponent.
        return this.dataModule.getHiltInternalFactoryFactory();
    }

}
