/*
 * Robolectric tests drive MainActivity, started from the launcher intent, through the language and
 * select-feature screens, the home cards and the exit screen, checking where navigation lands and
 * what each screen shows. Every launch replaces the shared controller, and each helper reaches the
 * live activity, NavController and HomeFragment through it, so after a relaunch or a turn they see
 * the new instances. Nothing runs unless the test advances the main looper's clock, so each tap,
 * back press and wait idles it before and after acting. Preferences and granted permissions are
 * set before a launch, because the splash screen reads them to choose the first destination.
 */
package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.custom.CustomItemView;
import com.gardevex.antitheftalarm.custom.CustomItemView2;
import com.gardevex.antitheftalarm.services.SensorDetectionService;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.alarm.PrefsManager;
import app.alarm.UiHelpers;
import app.alarm.UiHelpersKt;

/**
 * Onboarding (language, select feature), the home screen with its nine cards and the exit screen,
 * from the launcher intent, on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OnboardingHomeExitTest {

    /**
     * Shared application context for preferences, strings and the shadows of system services; its
     * preferences live on across relaunches within one test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by every launch and by recreate; a destroyed controller must not be used after
     * StartTest.launch replaces it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void clearTheClickDebounce() {
        // The debounce time is static; the clock starts again in each test.
        UiHelpers.lastActionTime = 0L;
    }

    // ---- the jobs ----

    @Test
    public void newUserPicksFrenchGoesThroughFeaturesAndPremiumToHomeWithNineCards() throws Exception {
        onboardInFrench();
        ScreenDump.save(activity(), "onboarding-1-select-feature");
        assertTrue(shown().contains("Choisir les fonctions"));
        assertTrue(shown().contains("Détection du chargeur"));

        // On select feature the app-bar button moves on, and with the premium screen enabled it
        // opens premium before home.
        tap(R.id.appbar_menu_btn);
        assertEquals(R.id.premiumFragment, at());
        tap(R.id.continueWithAdsTv);
        assertEquals(R.id.homeFragment, at());
        ScreenDump.save(activity(), "onboarding-2-home");

        // The order is that of cardTitles' depth-first walk of the home layout, so moving a card
        // in the layout changes this list.
        assertEquals(Arrays.asList("Détection de proximité", "Détection de mouvement", "Selfie de l'intrus",
                "Applaudir", "Siffler", "Détection Wi-Fi", "Détection du chargeur", "Détection des écouteurs",
                "Détection batterie pleine"), cardTitles());
    }

    @Test
    public void secondStartGoesStraightToHomeInTheChosenLanguage() throws Exception {
        onboardInFrench();
        tap(R.id.appbar_menu_btn);
        tap(R.id.continueWithAdsTv);
        assertEquals(R.id.homeFragment, at());
        // The first activity is fully torn down so that the next launch behaves like a cold start
        // with the stored language and onboarding flags.
        controller.pause().stop().destroy();

        controller = StartTest.launch();
        // The splash must resolve straight to home, because onboarding recorded both the language
        // and the feature choice.
        assertEquals(R.id.homeFragment, waitWhileOn(R.id.splashFragment));
        assertEquals(9, cardTitles().size());
        assertTrue(cardTitles().contains("Détection du chargeur"));
    }

    @Test
    public void backFromHomeOpensExitWhoseChargerShortcutOpensTheChargerScreen() throws Exception {
        startAsReturningUser();
        // Back on home does not close the app; it opens the exit screen.
        back();
        assertEquals(R.id.exitFragment, at());
        ScreenDump.save(activity(), "exit");
        assertTrue(shown().contains(app.getString(R.string.tap_to_exit)));

        // The exit screen has its own charger shortcut, which opens the shared sensor screen
        // titled for the charger.
        tap(R.id.charger_detection_new);
        assertEquals(R.id.sensorFragment, at());
        assertEquals(app.getString(R.string.charger_detection), text(R.id.appbar_title));
    }

    // ---- select feature ----

    @Test
    public void selectFeatureGoesStraightHomeWhenRemoteConfigTurnsThePremiumScreenOff() throws Exception {
        onboardInFrench();
        // Switched off only after onboarding, since the flag is read when the select-feature
        // button is tapped, not when the screen opens.
        UiHelpersKt.setShowPremiumScreen(false);
        tap(R.id.appbar_menu_btn);
        assertEquals(R.id.homeFragment, at());
        // The select-feature flag is stored even when premium is skipped, so the next start still
        // goes straight home.
        assertTrue(PrefsManager.getBooleanPref(app, "SelectFeature"));
    }

    @Test
    public void backOnSelectFeatureAsksBeforeClosingTheApp() throws Exception {
        onboardInFrench();
        back();
        // The latest dialog is the exit confirmation; until its exit text is tapped, the app stays
        // on select feature and does not finish.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.id.selectFeatureFragment, at());
        assertFalse(activity().isFinishing());

        assertTrue(dialog.findViewById(R.id.tv_tap_to_exit).performClick());
        assertTrue(activity().isFinishing());
    }

    // ---- home ----

    @Test
    public void eachCardOpensItsOwnScreen() throws Exception {
        startAsReturningUser();
        // cards and titles are parallel arrays: card i must open a sensor screen whose app-bar
        // title is titles[i].
        int[] cards = {R.id.proximity_detection_new, R.id.motion_detection_new, R.id.clap_detection,
                R.id.whistle_detection, R.id.wifi_detection_new, R.id.charger_detection_new,
                R.id.handsFree_detection, R.id.battery_detection_new};
        int[] titles = {R.string.proximity_detection, R.string.motion_detection, R.string.clap,
                R.string.whistle, R.string.wi_fi_detection, R.string.charger_detection,
                R.string.handsfree_detection, R.string.battery_full_detection};
        for (int i = 0; i < cards.length; i++) {
            tap(cards[i]);
            assertEquals(R.id.sensorFragment, at());
            assertEquals(app.getString(titles[i]), text(R.id.appbar_title));
            // Navigation must run on the UI thread; popping to home without removing home itself
            // returns there for the next card, and the idle lets the pop finish.
            activity().runOnUiThread(() -> nav().popBackStack(R.id.homeFragment, false));
            idle(500);
            assertEquals(R.id.homeFragment, at());
        }
        // This card opens a list screen rather than the shared sensor screen.
        tap(R.id.talviTecDetector);
        assertEquals(R.id.talviTecListFragment, at());
    }

    @Test
    public void aCardShowsActivatedOnlyWhileItsDetectionRuns() throws Exception {
        // Enabled before launch, yet the card must show no status, because a card counts as
        // activated only while the detection service runs as well.
        PrefsManager.setBooleanPref(app, "ChargerDetection", true);
        startAsReturningUser();
        // Turned on, but the detection service is not running.
        assertNull(statusOf(R.id.charger_detection_new));

        // The shadow ActivityManager reports SensorDetectionService as running; the card matches
        // on the service's component.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SensorDetectionService.class);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        // The test cycles pause and resume so that home reads the running services again.
        controller.pause().resume();
        idle(500);
        assertEquals(app.getString(R.string.activated), statusOf(R.id.charger_detection_new));
        // Proximity detection was never enabled, so its card shows no status even while the
        // service runs.
        assertNull(statusOf(R.id.proximity_detection_new));

        // Stopped while home is in the background: the card no longer says activated.
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setServices(Collections.emptyList());
        controller.pause().resume();
        idle(500);
        assertNull(statusOf(R.id.charger_detection_new));
    }

    @Test
    public void firstHomeVisitAsksForNotificationsThenShowsTheNewFeatureOnce() throws Exception {
        // Without the notification permission and with the new-feature dialog unseen, the
        // permission sheet comes first and the new-feature dialog waits.
        startOnHome(false, false);
        HomeFragment home = home();
        assertTrue(home.notificationPermissionSheet.getDialog().isShowing());
        assertFalse(home.getNewFeatureDialog().isShowing());

        tapIn(home.notificationPermissionSheet.getDialog(), R.id.btnAllow);
        // Robolectric records the request but never answers it, so the test grants the permission
        // and delivers the result to the activity itself.
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(500);
        // The new-feature dialog appears only after the permission answer has been handled.
        assertTrue(home.getNewFeatureDialog().isShowing());

        tapIn(home.getNewFeatureDialog(), R.id.skip_btn);
        assertFalse(home.getNewFeatureDialog().isShowing());
        controller.pause().stop().destroy();

        // On the second start the permission is still granted and the new-feature dialog has been
        // seen, so home creates no sheet and shows no dialog.
        controller = StartTest.launch();
        assertEquals(R.id.homeFragment, waitWhileOn(R.id.splashFragment));
        assertNull(home().notificationPermissionSheet);
        assertFalse(home().getNewFeatureDialog().isShowing());
    }

    @Test
    public void decliningNotificationsTwiceExplainsWhyThenShowsTheNewFeature() throws Exception {
        startOnHome(false, false);
        HomeFragment home = home();
        // The first decline leads to the rationale dialog; the new-feature dialog still waits.
        tapIn(home.notificationPermissionSheet.getDialog(), R.id.btnCancel);
        assertTrue(home.notificationRationaleDialog.getDialog().isShowing());
        assertFalse(home.getNewFeatureDialog().isShowing());

        tapIn(home.notificationRationaleDialog.getDialog(), R.id.btnCancel);
        // The second decline ends the notification question and lets the new-feature dialog
        // through.
        assertTrue(home.getNewFeatureDialog().isShowing());
    }

    @Test
    public void turningThePhoneWithEitherNotificationSheetUpKeepsHomeAndItsQuestion() throws Exception {
        startOnHome(false, false);
        // "+land" adds landscape to the current qualifiers and "port" later sets portrait; both
        // recreate the activity, and turn fails on any uncaught exception.
        turn("+land");
        assertEquals(R.id.homeFragment, at());
        // home() is called again after each turn, since recreation replaces the HomeFragment
        // instance.
        tapIn(home().notificationPermissionSheet.getDialog(), R.id.btnCancel);
        turn("port");
        assertEquals(R.id.homeFragment, at());
        // After the second turn home asks with the rationale dialog, and the permission sheet
        // field is empty.
        assertNull(home().notificationPermissionSheet);

        tapIn(home().notificationRationaleDialog.getDialog(), R.id.btnAllow);
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
    }

    @Test
    public void newFeatureTryNowOffersClapAndWhistleAndOpensTheClapScreen() throws Exception {
        // The permission is already granted, so the new-feature dialog shows at once.
        startOnHome(true, false);
        HomeFragment home = home();
        assertTrue(home.getNewFeatureDialog().isShowing());

        tapIn(home.getNewFeatureDialog(), R.id.try_now_btn);
        assertFalse(home.getNewFeatureDialog().isShowing());
        // Try now swaps the new-feature dialog for one that offers clap and whistle.
        assertTrue(home.getPermissionDialog().isShowing());
        tapIn(home.getPermissionDialog(), R.id.clap_try_btn);
        assertEquals(R.id.sensorFragment, at());
        assertEquals(app.getString(R.string.clap), text(R.id.appbar_title));
    }

    // ---- exit ----

    @Test
    public void exitCheckOutMoreAndBackReturnHomeAndTapToExitClosesTheApp() throws Exception {
        // Check out more returns home, and back then alternates between home and exit instead of
        // closing the app.
        startAsReturningUser();
        back();
        tap(R.id.btnCheckOutMore);
        assertEquals(R.id.homeFragment, at());

        back();
        assertEquals(R.id.exitFragment, at());
        back();
        assertEquals(R.id.homeFragment, at());

        back();
        assertEquals(R.id.exitFragment, at());
        assertFalse(activity().isFinishing());
        // Only the exit text finishes the activity.
        tap(R.id.tv_tap_to_exit);
        assertTrue(activity().isFinishing());
    }

    @Test
    public void exitHandsFreeAndMotionShortcutsOpenTheirScreens() throws Exception {
        startAsReturningUser();
        back();
        tap(R.id.handsFree_detection);
        assertEquals(R.id.sensorFragment, at());
        assertEquals(app.getString(R.string.handsfree_detection), text(R.id.appbar_title));

        activity().runOnUiThread(() -> nav().popBackStack(R.id.exitFragment, false));
        idle(500);
        tap(R.id.motion_detection_new);
        assertEquals(R.id.sensorFragment, at());
        assertEquals(app.getString(R.string.motion_detection), text(R.id.appbar_title));
    }

    @Test
    public void exitMotionShortcutOfflineAsksForTheInternetInstead() throws Exception {
        startAsReturningUser();
        back();
        // With no active network the app treats the phone as offline.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        tap(R.id.motion_detection_new);
        // Offline, the motion shortcut stays on exit and shows a dialog asking for the internet.
        assertEquals(R.id.exitFragment, at());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.connect_to_the_internet_to_unlock_motion_detection),
                ((TextView) dialog.findViewById(R.id.noIternetTv)).getText().toString());
    }

    // ---- helpers ----

    private MainActivity activity() {
        return controller.get();
    }

    private NavController nav() {
        return Navigation.findNavController(activity(), R.id.nav_host_fragment);
    }

    private int at() {
        // Throws if nothing has been navigated to yet, so call it only after a launch.
        return nav().getCurrentDestination().getId();
    }

    private String shown() {
        return ScreenDump.texts(activity());
    }

    private String text(int id) {
        return ((TextView) activity().findViewById(id)).getText().toString();
    }

    private HomeFragment home() {
        NavHostFragment host = (NavHostFragment) activity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The NavHost's primary navigation fragment is the screen on display; the cast fails
        // unless home is on top.
        return (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Advances Robolectric's main-looper clock and runs every task that falls due within it.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view of the screen once the app's shared click debounce has passed. */
    private void tap(int id) {
        // Waiting 600 ms first lets the shared debounce pass; performClick is true only if a click
        // listener ran, so a tap that does nothing fails here, and the last idle lets navigation
        // settle.
        idle(600);
        assertTrue(activity().findViewById(id).performClick());
        idle(1000);
    }

    /** Turns the phone: the activity is recreated with its saved state, as on a device. */
    private void turn(String orientation) {
        // Exceptions thrown while the activity recreates are collected instead of lost, the
        // original handler comes back in finally, and the assertion fails the turn if any
        // occurred.
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            RuntimeEnvironment.setQualifiers(orientation);
            controller.recreate();
            idle(1000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), uncaught);
    }

    private void tapIn(Dialog dialog, int id) {
        // Same timing as tap, but the view is searched inside the dialog's window, which the
        // activity's findViewById does not reach.
        idle(600);
        assertTrue(dialog.findViewById(id).performClick());
        idle(1000);
    }

    private void back() {
        idle(100);
        // Goes through the OnBackPressedDispatcher, so fragment back callbacks run as they do for
        // a real back press.
        activity().getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
    }

    /** Like StartTest.waitWhileOn, but closes only the full-screen ads (the stand-in's "Ad" dialogs). */
    private int waitWhileOn(int destination) {
        // Polls every 100 ms for up to 30,000 ms of looper time (at most 300 rounds) while the
        // destination stays the same; if the splash leaves after 2,300 ms, the loop runs 23 times.
        for (int waited = 0; waited < 30_000 && at() == destination; waited += 100) {
            idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing AlertDialog whose positive button reads "Close" is dismissed; other
            // dialogs are left open.
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && "Close".contentEquals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText())) {
                dialog.dismiss();
            }
        }
        // The extra idle lets the new destination finish appearing before it is read.
        idle(500);
        return at();
    }

    /** From the first start to the select-feature screen, with French picked on the language screen. */
    private void onboardInFrench() {
        controller = StartTest.launch();
        assertEquals(R.id.languageFragment, waitWhileOn(R.id.splashFragment));
        RecyclerView list = activity().findViewById(R.id.language_rv);
        // Relies on the language list showing entries in the order of the language_code array; the
        // index is -1 if "fr" is missing.
        int french = Arrays.asList(app.getResources().getStringArray(R.array.language_code)).indexOf("fr");
        // Scrolling binds the row first, otherwise findViewHolderForAdapterPosition returns null;
        // the 100 ms lets layout run and the 600 ms passes the debounce.
        list.scrollToPosition(french);
        idle(100);
        idle(600);
        assertTrue(list.findViewHolderForAdapterPosition(french).itemView.performClick());
        tap(R.id.next_btn);
        // Next recreates the activity in the chosen language.
        assertEquals(R.id.selectFeatureFragment, at());
        // The recreated activity's configuration, not the application's, carries the chosen
        // locale.
        assertEquals("fr", activity().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** A start after onboarding, with notifications allowed and the new-feature dialog seen. */
    private void startAsReturningUser() {
        startOnHome(true, true);
    }

    /**
     * Both onboarding flags are set so the splash goes straight home; leaving the permission
     * ungranted makes home ask for it, and newFeatureSeen false makes it show the new-feature
     * dialog.
     */
    private void startOnHome(boolean notificationsAllowed, boolean newFeatureSeen) {
        PrefsManager.setBooleanPref(app, "SelectLanguage", true);
        PrefsManager.setBooleanPref(app, "SelectFeature", true);
        PrefsManager.setBooleanPref(app, "NewFeatureDialog", newFeatureSeen);
        if (notificationsAllowed) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        controller = StartTest.launch();
        assertEquals(R.id.homeFragment, waitWhileOn(R.id.splashFragment));
    }

    /** The titles of the home cards on screen, top to bottom. */
    private List<String> cardTitles() {
        List<String> titles = new ArrayList<>();
        // Walks the home fragment's own view tree, so dialogs and the app bar are not counted.
        collectCards(home().getView(), titles);
        return titles;
    }

    private static void collectCards(View view, List<String> titles) {
        // A hidden or gone view hides its whole subtree, so its cards are not counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof CustomItemView || view instanceof CustomItemView2) {
            View heading = view.findViewById(R.id.custom_text_heading);
            // A card gives its heading when it has one, otherwise its plain text; the walk does
            // not enter a card, so its inner texts are not taken as further titles.
            titles.add(((TextView) (heading != null ? heading : view.findViewById(R.id.custom_text))).getText().toString());
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCards(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    /** The status text a card shows, or null when it shows none. */
    private String statusOf(int card) {
        // Searching from the card finds only that card's own status view, though every card uses
        // the same id.
        TextView status = activity().findViewById(card).findViewById(R.id.sensorStatusTv);
        return status != null && status.getVisibility() == View.VISIBLE ? status.getText().toString() : null;
    }
}
