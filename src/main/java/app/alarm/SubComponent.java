package app.alarm;

import eg.e_2;
import hg.a_2;

public final class SubComponent implements e_2, a_2 {
    public final AppComponent parent;
    public final ComponentProvider repositoryProvider;
    public final ComponentProvider viewModelProvider;
    public final ComponentProvider dataProvider;

    public SubComponent(AppComponent appComponent, DataComponent dataComponent) {
        this.parent = appComponent;
        // Ids follow ComponentProvider, not these field names: 0 data repository, 1 language view
        // model, 2 screen view model.
        this.repositoryProvider = new ComponentProvider(this, 0);
        this.viewModelProvider = new ComponentProvider(this, 1);
        this.dataProvider = new ComponentProvider(this, 2);
    }
}
