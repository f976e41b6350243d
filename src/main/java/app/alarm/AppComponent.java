package app.alarm;

import com.google.firebase.analytics.FirebaseAnalytics;

import sa.FirebaseAnalyticsHelper;

/**
 * Root component. Providers built here read contextHolder and each other through this instance.
 */
public final class AppComponent implements ComponentInterface, cg.a_2, fg.c_2, fg.j_2, hg.a_2 {
    public final AppComponent self = this;
    public final gg.a_2 contextHolder;
    public final ig.c_2 analyticsProvider;
    public final ig.c_2 contextProvider;
    public final ig.c_2 languageProvider;

    public AppComponent(gg.a_2 contextHolder) {
        this.contextHolder = contextHolder;
        this.analyticsProvider = ig.a_2.a(new ServiceProvider(this, 0));
        // languageProvider's binding reads contextProvider when it resolves.
        this.contextProvider = ig.a_2.a(new ServiceProvider(this, 2));
        this.languageProvider = ig.a_2.a(new ServiceProvider(this, 1));
    }

    /**
     * Each call wraps the analytics instance in a new helper.
     */
    public final FirebaseAnalyticsHelper createAnalyticsWrapper() {
        return new FirebaseAnalyticsHelper((FirebaseAnalytics) this.analyticsProvider.get());
    }
}
