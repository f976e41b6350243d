package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;
import com.gardevex.antitheftalarm.ui.fragments.SplashFragment;
import com.gardevex.antitheftalarm.utils.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.alarm.ConsentManager;
import app.alarm.PrefsManager;
import app.interstitial.InterstitialManager;
import app.openad.AppOpenAdManager;
import billing.BillingUtils;

/**
 * Ads and consent from the app's start: the splash's consent and interstitial, the app-open ad on
 * a return to the foreground, interstitial capping, premium and offline, and the placeholders the
 * screens show. The ad SDKs are the stand-ins in stubs/ (an ad is a dialog with a "Close" button).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /** How many ads had been shown when the splash was left. */
    private int adsOnSplash;

    @Before
    public void clearProcessState() throws Exception {
        // Statics outlive an app instance here, as they would not across real process starts.
        BillingUtils.hasPremium = false;
        InterstitialManager.reset();
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        SplashFragment.Companion.setAdConsentSkipped(false);
        ConsentManager.instance = null;
        // A device starts androidx.startup's provider, and with it ProcessLifecycleOwner, as the
        // app starts; Robolectric starts a manifest provider only when something asks for it.
        Context app = RuntimeEnvironment.getApplication();
        if (AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer.class)) {
            // An earlier test's app already ran it: the process-wide owner now follows this app.
            new ProcessLifecycleInitializer().create(app);
        } else {
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        }
        forgetEarlierApps();
    }

    /**
     * Earlier tests' apps, here and in other test classes, left their app-open managers observing
     * the process-wide owner, and some left their activities running; a real process has one app.
     */
    private static void forgetEarlierApps() throws Exception {
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Field field = LifecycleRegistry.class.getDeclaredField("observerMap");
        field.setAccessible(true);
        List<LifecycleObserver> earlier = new ArrayList<>();
        for (Object entry : (Iterable<?>) field.get(registry)) {
            Object observer = ((Map.Entry<?, ?>) entry).getKey();
            if (observer instanceof AppOpenAdManager && observer != MyApplication.openAdManager) {
                earlier.add((LifecycleObserver) observer);
            }
        }
        for (LifecycleObserver observer : earlier) {
            registry.removeObserver(observer);
        }
    }

    @After
    public void closeTheApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
            idle(Duration.ofSeconds(1));
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The full-screen ads shown so far: the stand-ins' dialogs with a "Close" button. */
    private static List<Dialog> ads() {
        List<Dialog> ads = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                Button close = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                if (close != null && "Close".contentEquals(close.getText())) {
                    ads.add(dialog);
                }
            }
        }
        return ads;
    }

    private static void closeAds() {
        for (Dialog ad : ads()) {
            if (ad.isShowing()) {
                ad.dismiss();
            }
        }
        idle(Duration.ofMillis(100));
    }

    private int destination() {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        return nav.getCurrentDestination().getId();
    }

    /** Starts the app and lets the splash run until it moves on, closing nothing on the way. */
    private void startPastSplash() {
        controller = StartTest.launch();
        activity = controller.get();
        for (int waited = 0; waited < 30_000 && destination() == R.id.splashFragment; waited += 100) {
            idle(Duration.ofMillis(100));
        }
        adsOnSplash = ads().size();
        idle(Duration.ofMillis(500));
    }

    /**
     * Lets time pass. The ad code stamps its shows with the wall clock (Calendar), which
     * Robolectric's idling does not move, so those stamps move back by the same amount.
     */
    private static void pass(Duration time) {
        InterstitialManager.lastShownTime -= time.toMillis();
        InterstitialManager.lastAppOpenTime -= time.toMillis();
        idle(time);
    }

    /** Sends the app to the background for a while and brings it back. */
    private void leaveAndReturn(Duration away) {
        controller.pause().stop();
        pass(away);
        controller.restart().resume();
        idle(Duration.ofSeconds(1));
    }

    private static void goOffline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** A caller of the interstitial: what it is told, in order. */
    private static final class Caller implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
        final List<Object> heard = new ArrayList<>();

        @Override
        public kotlin.Unit invoke(Object status) {
            heard.add(status);
            return kotlin.Unit.INSTANCE;
        }
    }

    // The jobs

    @Test
    public void splashGathersConsentShowsItsInterstitialAndMovesOn() {
        startPastSplash();

        assertNotNull("consent was asked for", ConsentManager.instance);
        assertEquals("the splash's interstitial was on screen when it moved on", 1, adsOnSplash);
        assertEquals(R.id.languageFragment, destination());
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
        startPastSplash();
        closeAds();

        leaveAndReturn(Duration.ofSeconds(20));

        assertEquals(2, ads().size());
        assertTrue(ads().get(1).isShowing());
        assertTrue(AppOpenAdManager.isShowingAd);
        closeAds();
        assertFalse(AppOpenAdManager.isShowingAd);
    }

    @Test
    public void noAppOpenAdWhileTheAlarmRings() {
        startPastSplash();
        closeAds();
        PrefsManager.setBooleanPref(activity, "isAlarmStartedRinging", true);

        leaveAndReturn(Duration.ofSeconds(20));

        assertEquals(1, ads().size());
    }

    @Test
    public void secondInterstitialInsideTheCappingIsSkippedAndItsCallerGoesOn() {
        startPastSplash();
        closeAds();
        // Inside remote config's interstitial_capping (30 s), past the built-in 25 s.
        pass(Duration.ofSeconds(27));
        Caller caller = new Caller();

        InterstitialManager.showInterstitialAd(activity, caller);
        idle(Duration.ofSeconds(2));

        assertEquals(List.of("inter_capping"), caller.heard);
        assertEquals(1, ads().size());
    }

    @Test
    public void premiumUserSeesNoAdAndEveryCallerGoesOn() {
        BillingUtils.hasPremium = true;
        startPastSplash();

        assertEquals(0, adsOnSplash);
        assertEquals(R.id.languageFragment, destination());
        assertFalse(ScreenDump.texts(activity).contains("A plain ad"));

        Caller caller = new Caller();
        InterstitialManager.showInterstitialAd(activity, caller);
        leaveAndReturn(Duration.ofSeconds(20));
        assertEquals(List.of("is_premium"), caller.heard);
        assertEquals(0, ads().size());
        assertNull(AppOpenAdManager.appOpenAd);
    }

    @Test
    public void offlineNoAdLoadsAndEveryCallerGoesOn() {
        goOffline();
        startPastSplash();

        assertNull("no consent is asked for offline", ConsentManager.instance);
        assertEquals(0, adsOnSplash);
        assertEquals(R.id.languageFragment, destination());
        assertFalse(ScreenDump.texts(activity).contains("A plain ad"));

        Caller caller = new Caller();
        InterstitialManager.showInterstitialAd(activity, caller);
        leaveAndReturn(Duration.ofSeconds(20));
        assertEquals(List.of("network_error"), caller.heard);
        assertEquals(0, ads().size());
    }

    @Test
    public void languageScreenShowsItsNativeAdAsAPlaceholder() throws Exception {
        startPastSplash();
        closeAds();

        ScreenDump.save(activity, "ads-language");
        assertTrue(ScreenDump.texts(activity).contains("#admob_native_container"));
        assertTrue(ScreenDump.texts(activity).contains("A plain ad"));
    }

    // The rules they rest on

    @Test
    public void pastTheCappingTheInterstitialShowsAndItsCallerHearsItThrough() {
        startPastSplash();
        closeAds();
        pass(Duration.ofSeconds(31));
        Caller caller = new Caller();

        InterstitialManager.showInterstitialAd(activity, caller);
        idle(Duration.ofSeconds(1));
        assertEquals(2, ads().size());
        assertEquals(List.of("on_impression"), caller.heard);
        closeAds();

        assertEquals(List.of("on_impression", "on_dismissed"), caller.heard);
        assertFalse(InterstitialManager.isShowing);
    }

    @Test
    public void appOpenAdWaitsOutTheRemoteGapAfterAnInterstitial() {
        startPastSplash();
        closeAds();

        // Inside remote config's interstitial_and_app_open_ad_capping (15 s), past the built-in 10 s.
        leaveAndReturn(Duration.ofSeconds(12));

        assertEquals(1, ads().size());
        assertFalse(AppOpenAdManager.isShowingAd);
    }

    @Test
    public void exitScreenShowsItsBannerAsAPlaceholder() throws Exception {
        startPastSplash();
        closeAds();

        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.exitFragment);
        idle(Duration.ofSeconds(2));

        ScreenDump.save(activity, "ads-exit");
        String screen = ScreenDump.texts(activity);
        assertTrue(screen, screen.matches("(?s).*#adContainerView\\s+AdView\\s+TextView \"Ad\".*"));
    }
}
