package app.alarm;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import ig.c_2;
import ze.f_2;
import tb.LanguageManager;

/**
 * Each instance resolves one binding of its owner, chosen by id, and reads its dependencies from
 * that owner at each get().
 */
public final class ServiceProvider implements c_2 {
    public final AppComponent owner;
    public final int id;

    public ServiceProvider(AppComponent owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    // The id selects the binding: 0 analytics, 1 language manager, 2 application context.
    @Override
    public final Object get() {
        AppComponent component = this.owner;
        switch (this.id) {
            case 0:
                Context analyticsContext = component.contextHolder.a;
                oi.a_2.t(analyticsContext);
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(analyticsContext);
                f_2.e(instance, "getInstance(...)");
                return instance;
            case 1:
                // Goes through contextProvider, not contextHolder, so the owner's contextProvider
                // must be assigned before this binding is first resolved.
                Context languageContext = (Context) component.contextProvider.get();
                f_2.f(languageContext, "context");
                return new LanguageManager(languageContext);
            case 2:
                Context appContext = component.contextHolder.a;
                oi.a_2.t(appContext);
                return appContext;
            default:
                // Only ids 0 to 2 are valid. Any other id fails at the first get().
                throw new AssertionError(this.id);
        }
    }
}
