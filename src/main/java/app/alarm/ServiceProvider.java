/*
 * Builds the app-wide objects that AppComponent exposes, switching on an id fixed at construction.
 * AppComponent creates one instance per id and wraps each in DoubleCheck, so each branch here runs
 * once.
 */
package app.alarm;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import tb.LanguageManager;

public final class ServiceProvider implements Provider {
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
                Context analyticsContext = component.context();
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(analyticsContext);
                // Throws rather than passing on a null from getInstance.
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                return instance;
            case 1:
                // Goes through contextProvider, the id 2 binding, which yields the same
                // application context as context().
                Context languageContext = (Context) component.contextProvider.get();
                Intrinsics.checkNotNullParameter(languageContext, "context");
                return new LanguageManager(languageContext);
            case 2:
                return component.context();
            default:
                throw new AssertionError(this.id);
        }
    }
}
