/*
 * Hilt's view-model component. It maps each view-model class to a ComponentProvider that builds it
 * and takes shared objects from the parent AppComponent. Each call to getHiltViewModelMap builds a
 * new HashMap over the same three providers. No view model here uses assisted injection, so the
 * assisted map is empty.
 */
package app.alarm;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.viewmodel.ScreenViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;
import ub.LanguageViewModel;
import com.gardevex.antitheftalarm.ui.fragments.talviTec.IntruderSelfieViewModel;

public final class SubComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /** The view models this component builds, in ComponentProvider's id order. */
    public static final Class<?>[] VIEW_MODEL_CLASSES = {IntruderSelfieViewModel.class, LanguageViewModel.class, ScreenViewModel.class};

    public final AppComponent parent;
    public final ComponentProvider repositoryProvider;
    public final ComponentProvider viewModelProvider;
    public final ComponentProvider dataProvider;

    public SubComponent(AppComponent appComponent, DataComponent dataComponent) {
        this.parent = appComponent;
        // Ids follow ComponentProvider, not these field names: 0 selfie list view model, 1
        // language view model, 2 screen view model.
        this.repositoryProvider = new ComponentProvider(this, 0);
        this.viewModelProvider = new ComponentProvider(this, 1);
        this.dataProvider = new ComponentProvider(this, 2);
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new mutable map is built on every call, so a caller that changes it affects no other
        // caller.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        map.put(VIEW_MODEL_CLASSES[0], this.repositoryProvider);
        map.put(VIEW_MODEL_CLASSES[1], this.viewModelProvider);
        map.put(VIEW_MODEL_CLASSES[2], this.dataProvider);
        return map;
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
