package app.alarm;

public final class DataComponent implements bg.a_2, fg.a_2, fg.e_2, hg.a_2 {
    public final DataComponent self = this;
    public final AppComponent appModule;
    public final ig.c_2 engineProvider;

    public DataComponent(AppComponent appComponent) {
        this.appModule = appComponent;
        // One engine provider per component, built from EngineFactory during construction.
        this.engineProvider = ig.a_2.a(new EngineFactory());
    }

}
