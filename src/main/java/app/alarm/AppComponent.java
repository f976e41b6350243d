/*
 * Acts as the app-wide dependency graph. The constructor builds three providers, each a
 * ServiceProvider whose id picks the binding, and wraps each in DoubleCheck so that its object is
 * made on the first get() and reused after that. contextHolder is assigned first because the
 * application context that the providers and context() return comes from it. The two builder
 * methods hand out child components. The activity-retained builder gives DataComponent this
 * component as its parent. The service builder returns an empty PasswordServiceComponent that
 * holds no reference back to this one.
 */
package app.alarm;

import android.app.Service;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Set;

import app.analytics.FirebaseAnalyticsHelper;
import antitheft.detection.ServiceEntryPoint;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponent implements SingletonComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * The anonymous builders below reach this component through self.
     */
    public final AppComponent self = this;
    public final ApplicationContextModule contextHolder;
    public final Provider analyticsProvider;
    public final Provider contextProvider;
    public final Provider languageProvider;

    public AppComponent(ApplicationContextModule contextHolder) {
        this.contextHolder = contextHolder;
        // Ids map as 0 FirebaseAnalytics, 2 application context and 1 LanguageManager. The
        // language binding reads contextProvider only when get() runs, so assigning it before
        // contextProvider is harmless.
        this.analyticsProvider = DoubleCheck.provider(new ServiceProvider(this, 0));
        this.contextProvider = DoubleCheck.provider(new ServiceProvider(this, 2));
        this.languageProvider = DoubleCheck.provider(new ServiceProvider(this, 1));
    }

    /** The application context held by contextHolder. */
    public final Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(this.contextHolder);
    }

    public final FirebaseAnalyticsHelper createAnalyticsWrapper() {
        // Each call makes a new FirebaseAnalyticsHelper, but every one wraps the single
        // FirebaseAnalytics cached by analyticsProvider.
        return new FirebaseAnalyticsHelper((FirebaseAnalytics) this.analyticsProvider.get());
    }

    /** No binding disables Hilt's fragment getContext fix. */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /** Builds the activity-retained component (DataComponent) under this one. */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The saved-state holder is dropped, and DataComponent receives only the parent
                // component.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new DataComponent(self);
            }
        };
    }

    /** Builds the component of PasswordDetectService, which injects nothing. */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                // The service argument is ignored, so the component that is built does not depend
                // on which service asked.
                return this;
            }

            @Override
            public ServiceComponent build() {
                return new PasswordServiceComponent();
            }
        };
    }

    /** The password-watch service's component. */
    static final class PasswordServiceComponent implements ServiceComponent, ServiceEntryPoint {
    }
}
