package app.alarm;

import antitheft.detection.AlarmServiceInjector;
import antitheft.detection.DetectionServiceInjector;

/**
 * Service-level injector that holds the application component and implements the detection and
 * alarm service injector interfaces.
 */
public final class ServiceBinding implements DetectionServiceInjector, AlarmServiceInjector, hg.a_2 {
    public final AppComponent appModule;

    public ServiceBinding(AppComponent appComponent) {
        this.appModule = appComponent;
    }
}
