/*
 * Builds a SubComponent from the two parent components held in its public fields. The
 * SavedStateHandle and lifecycle setters accept their arguments, ignore them and return the
 * builder.
 */
package app.alarm;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Builds a SubComponent for one view model request. Its parents are set by ServiceComponent.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public AppComponent appComponent;
    public DataComponent dataComponent;

    @Override
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // A field left unset before build reaches the SubComponent as null.
        return new SubComponent(this.appComponent, this.dataComponent);
    }
}
