package app.alarm;

import app.antitheft.intruder.IntruderActivityInjector;
import app.antitheft.intruder.IntruderViewerInjector;
import app.di.ViewModelComponentBuilder;

public final class ServiceComponent implements IntruderActivityInjector, IntruderViewerInjector, eg.a_2, fg.h_2, hg.a_2 {
    public final ServiceComponent self = this;
    public final AppComponent appModule;
    public final DataComponent dataModule;

    public ServiceComponent(AppComponent appComponent, DataComponent dataComponent) {
        this.appModule = appComponent;
        this.dataModule = dataComponent;
    }


    /**
     * Each call builds a new builder and factory. The builder receives both parent components
     * before y3.c_2 wraps it.
     */
    public final y3.c_2 createViewModelFactory() {
        ig.b_2 viewModelKeys = new ig.b_2(l7.t_2.a(Boolean.TRUE, Boolean.TRUE, Boolean.TRUE));
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder();
        builder.appComponent = this.appModule;
        builder.dataComponent = this.dataModule;
        return new y3.c_2(viewModelKeys, builder, 29);
    }

}
