/*
 * Supplies the view models that SubComponent registers, with one instance of this class per id.
 * get() builds a new view model on every call and caches nothing. It takes shared dependencies
 * from the parent AppComponent, reached through the SubComponent.
 */
package app.alarm;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.viewmodel.ScreenViewModel;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import tb.LanguageManager;
import tb.LanguageRepository;
import ub.LanguageViewModel;
import com.gardevex.antitheftalarm.ui.fragments.talviTec.IntruderSelfieViewModel;

public final class ComponentProvider implements Provider<ViewModel> {
    public final SubComponent component;
    public final int id;

    public ComponentProvider(SubComponent subComponent, int id) {
        this.component = subComponent;
        this.id = id;
    }

    // The id selects the binding: 0 selfie list view model, 1 language view model, 2 screen view
    // model.
    @Override
    public final ViewModel get() {
        SubComponent subComponent = this.component;
        switch (this.id) {
            case 0:
                // Built around the parent's application context on every call.
                Context context = subComponent.parent.context();
                // The application context is cast to Application, the type the constructor takes.
                return new IntruderSelfieViewModel((android.app.Application) context);
            case 1:
                // languageProvider is DoubleCheck-wrapped, so every LanguageViewModel shares one
                // LanguageManager, while the LanguageRepository around it is new each time.
                LanguageManager languageManager = (LanguageManager) subComponent.parent.languageProvider.get();
                Intrinsics.checkNotNullParameter(languageManager, "languageManager");
                return new LanguageViewModel(new LanguageRepository(languageManager));
            case 2:
                return new ScreenViewModel();
            default:
                // An id outside 0 to 2 fails on the first get(), not when the provider is
                // constructed.
                throw new AssertionError(this.id);
        }
    }
}
