package app.alarm;

import android.content.Context;

import dc.ScreenViewModel;
import ig.c_2;
import rb.DataRepository;
import rb.DataSourceHolder;
import tb.LanguageManager;
import tb.LanguageRepository;
import ub.LanguageViewModel;
import ze.f_2;

/**
 * Provider for SubComponent bindings, chosen by id. Nothing is cached here, so every get() builds
 * new objects.
 */
public final class ComponentProvider implements c_2 {
    public final SubComponent component;
    public final int id;

    public ComponentProvider(SubComponent subComponent, int id) {
        this.component = subComponent;
        this.id = id;
    }

    // The id selects the binding: 0 data repository, 1 language view model, 2 screen view model.
    @Override
    public final Object get() {
        SubComponent subComponent = this.component;
        switch (this.id) {
            case 0:
                Context context = subComponent.parent.contextHolder.a;
                oi.a_2.t(context);
                // A new holder and data source are built around the parent's context on every
                // call.
                gg.a_2 contextHolder = new gg.a_2(context);
                DataSourceHolder dataSourceHolder = new DataSourceHolder(contextHolder);
                return new DataRepository(dataSourceHolder);
            case 1:
                // The language manager comes from the parent component, so its scope is decided
                // there.
                LanguageManager languageManager = (LanguageManager) subComponent.parent.languageProvider.get();
                f_2.f(languageManager, "languageManager");
                return new LanguageViewModel(new LanguageRepository(languageManager));
            case 2:
                return new ScreenViewModel();
            default:
                // Only ids 0 to 2 are valid.
                throw new AssertionError(this.id);
        }
    }
}
