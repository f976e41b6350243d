package app.alarm;

import app.ui.actions2.AlarmFragmentInjector;
import app.ui.actions2.ChargerFragmentInjector;
import app.ui.actions2.GalleryFragmentInjector;
import app.ui.actions2.HeadsetFragmentInjector;
import app.ui.actions2.HomeFragmentInjector;
import app.ui.actions2.IntruderFragmentInjector;
import app.ui.actions2.LanguageFragmentInjector;
import app.ui.actions2.MotionFragmentInjector;
import app.ui.actions2.NavigationDirections;
import app.ui.actions2.PasswordFragmentInjector;
import app.ui.actions2.PermissionFragmentInjector;
import app.ui.actions2.PinFragmentInjector;
import app.ui.actions2.PocketFragmentInjector;
import app.ui.actions2.PreviewFragmentInjector;
import app.ui.actions2.SettingsFragmentInjector;
import app.ui.actions2.SoundFragmentInjector;
import app.ui.actions2.TutorialFragmentInjector;
import app.ui.actions2.WifiFragmentInjector;
import app.ui.dialogs.AlarmDialogInjector;
import app.ui.dialogs.ExitDialogInjector;
import app.ui.dialogs.RateDialogInjector;

/**
 * Injector for the app's fragments and dialogs. It holds only the app-wide component and the
 * ServiceComponent it was created under.
 */
public final class MainComponent implements HomeFragmentInjector, AlarmFragmentInjector, ChargerFragmentInjector, MotionFragmentInjector, PocketFragmentInjector, WifiFragmentInjector, HeadsetFragmentInjector, SoundFragmentInjector, IntruderFragmentInjector, GalleryFragmentInjector, PreviewFragmentInjector, SettingsFragmentInjector, PasswordFragmentInjector, PinFragmentInjector, LanguageFragmentInjector, PermissionFragmentInjector, NavigationDirections, TutorialFragmentInjector, ExitDialogInjector, RateDialogInjector, AlarmDialogInjector, eg.b_2, hg.a_2 {
    public final AppComponent appModule;
    /**
     * Despite its name, this field holds a ServiceComponent, not a DataComponent. The
     * DataComponent is reached through that component's own dataModule field.
     */
    public final ServiceComponent dataModule;

    public MainComponent(AppComponent appComponent, ServiceComponent serviceComponent) {
        this.appModule = appComponent;
        this.dataModule = serviceComponent;
    }

}
