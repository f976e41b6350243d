/*
 * Tests of the PIN flows, run by seeding the app's shared preferences, launching MainActivity and
 * tapping the on-screen keypad digit by digit. The static helpers chain together: startOnboarded
 * launches past the splash, startUnlocked adds the PIN, and openCreatePinFromSettings opens the
 * create-PIN screen. Taps look up views only in the fragment on display and then idle the main
 * looper, and written() waits in real time so that preferences the app writes off the main thread
 * can be read. One test starts the detection service, fires a charger broadcast and opens the
 * alarm's lock screen from the intent it starts.
 */
package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.alarm.RingtoneController;
import app.alarm.UiHelpers;
import app.ui.actions2.ActionEmailVerificationFragmentToCreatePinFragment;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.services.SensorDetectionService;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The PIN: created from Settings, asked for at the next start, updated after the old one is given,
 * the only way past a ringing alarm, and recovered through the recovery e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /** The debounce stamp is static and outlives a test, while each test's clock starts anew. */
    @Before
    public void clearDebounce() {
        // Set ten seconds before the test clock's start, so that the first tap already falls
        // outside the debounce window.
        UiHelpers.lastActionTime = -10_000L;
    }

    static SharedPreferences prefs() {
        // Same file name and mode as the app's own settings, so values seeded here are what the
        // app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE);
    }

    /** The app's settings once its writes have landed: it writes them on a background (IO) scope. */
    static SharedPreferences written() {
        try {
            // A real sleep rather than a looper idle, because the background writes run on other
            // threads and are not driven by the fake clock.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return prefs();
    }

    /** Starts the app as a user who has been through the language and feature screens before. */
    static MainActivity startOnboarded() {
        // commit writes synchronously, so the splash sees both flags when it decides where to go.
        prefs().edit().putBoolean("SelectLanguage", true).putBoolean("SelectFeature", true).commit();
        MainActivity activity = StartTest.launch().get();
        // Waits up to 30 seconds of looper time while the splash is shown; 600 more ms then clear
        // the debounce before the first tap.
        StartTest.waitWhileOn(activity, R.id.splashFragment, Duration.ofSeconds(30));
        idle(600);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int destination(MainActivity activity) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        return nav.getCurrentDestination().getId();
    }

    static void assertOn(MainActivity activity, int expected) {
        // Comparing entry names gives readable destination names in a failure message instead of
        // raw ids.
        assertEquals(activity.getResources().getResourceEntryName(expected),
                activity.getResources().getResourceEntryName(destination(activity)));
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a view of the screen shown now, then lets the screen react. */
    static void tap(MainActivity activity, int id) {
        // Only the fragment on display is searched, and isShown requires the view and every parent
        // to be visible, so a hidden keypad fails here instead of being clicked.
        View view = screen(activity).requireView().findViewById(id);
        assertTrue("tappable " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        idle(600);
    }

    static void typePin(MainActivity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each character picks the keypad view by resource name, so '3' taps number3; a
            // character without such a view gives id 0, and findViewById then returns null.
            tap(activity, activity.getResources().getIdentifier("number" + digit, "id", activity.getPackageName()));
        }
    }

    static String shown(MainActivity activity) {
        return ScreenDump.texts(activity);
    }

    @Test
    public void aPinIsCreatedFromSettings() throws Exception {
        MainActivity activity = startOnboarded();
        assertOn(activity, R.id.homeFragment);
        tap(activity, R.id.appbar_menu_btn);
        assertOn(activity, R.id.settingsFragment);
        ScreenDump.save(activity, "pin-01-settings");
        tap(activity, R.id.pin_code_layout);
        assertOn(activity, R.id.createPinFragment);
        ScreenDump.save(activity, "pin-02-create");

        // The first four digits move the screen to the confirm step; the same four again store the
        // PIN.
        typePin(activity, "1234");
        ScreenDump.save(activity, "pin-03-confirm");
        assertTrue(shown(activity), shown(activity).contains(activity.getString(R.string.confirm_new_pin)));
        typePin(activity, "1234");
        ScreenDump.save(activity, "pin-04-created");

        // Each written() call sleeps 300 ms of real time before reading.
        assertEquals("1234", written().getString("AuthenticationPin", ""));
        assertTrue(written().getBoolean("isPinCreated", false));
        assertTrue(screen(activity).requireView().findViewById(R.id.success_layout).isShown());
        assertTrue(shown(activity).contains(activity.getString(R.string.pin_created_details)));
    }

    /** The app as a user left it after creating the PIN 1234 from Settings. */
    static void pinCreated() {
        // Seeds the PIN directly, so tests that start at the lock screen skip the create flow.
        prefs().edit().putString("AuthenticationPin", "1234").putBoolean("isPinCreated", true).commit();
    }

    @Test
    public void theNextStartAsksForThePinAndOnlyTheRightOneOpensHome() throws Exception {
        pinCreated();
        MainActivity activity = startOnboarded();
        assertOn(activity, R.id.authenticationFragment);
        ScreenDump.save(activity, "pin-10-unlock");
        assertTrue(shown(activity).contains(activity.getString(R.string.enter_pin_to_start_application)));

        // A wrong PIN shows a dialog, keeps the lock screen and empties the entry field.
        typePin(activity, "1111");
        Dialog wrongPin = ShadowDialog.getLatestDialog();
        assertTrue(wrongPin != null && wrongPin.isShowing());
        ScreenDump.save(activity, "pin-11-wrong");
        assertOn(activity, R.id.authenticationFragment);
        assertEquals("", ((EditText) screen(activity).requireView().findViewById(R.id.pin_ed)).getText().toString());
        // Try again only closes the dialog; the lock screen stays ready for another entry.
        wrongPin.findViewById(R.id.btnTryAgain).performClick();
        idle(600);
        assertFalse(wrongPin.isShowing());

        typePin(activity, "1234");
        assertOn(activity, R.id.homeFragment);
    }

    /** Unlocks the app with the given PIN, as the user does at every start once a PIN exists. */
    static MainActivity startUnlocked(String pin) {
        // Needs a stored PIN: without one the app opens home, where the keypad views are absent.
        MainActivity activity = startOnboarded();
        typePin(activity, pin);
        assertOn(activity, R.id.homeFragment);
        return activity;
    }

    @Test
    public void settingsPinCodeUpdatesThePinAfterTheOldOneIsGiven() throws Exception {
        pinCreated();
        MainActivity activity = startUnlocked("1234");
        tap(activity, R.id.appbar_menu_btn);
        // With a PIN stored, the PIN-code row asks for the old PIN before opening create.
        tap(activity, R.id.pin_code_layout);
        assertOn(activity, R.id.authenticationFragment);
        ScreenDump.save(activity, "pin-20-old");
        assertTrue(shown(activity).contains(activity.getString(R.string.enter_previous_pin)));

        typePin(activity, "1234");
        assertOn(activity, R.id.createPinFragment);
        ScreenDump.save(activity, "pin-21-new");
        assertTrue(shown(activity).contains(activity.getString(R.string.update_pin)));
        // First entry and then confirmation of the new PIN.
        typePin(activity, "5678");
        typePin(activity, "5678");
        ScreenDump.save(activity, "pin-22-updated");
        assertEquals("5678", written().getString("AuthenticationPin", ""));
        assertTrue(shown(activity).contains(activity.getString(R.string.your_pin_has_been_successfully_updated)));

        // Got it returns to Settings, where the update began.
        tap(activity, R.id.btn_got_it);
        assertOn(activity, R.id.settingsFragment);
    }

    static void typeText(MainActivity activity, int id, String text) {
        ((EditText) screen(activity).requireView().findViewById(id)).setText(text);
        idle(100);
    }

    @Test
    public void forgotPinWithTheRecoveryEmailReachesEmailVerification() throws Exception {
        pinCreated();
        // The stored recovery address is what the forgot-PIN screen compares the typed one
        // against.
        prefs().edit().putString("EMAIL_INPUT_KEY", "owner@mail.example").commit();
        MainActivity activity = startOnboarded();
        tap(activity, R.id.forgetPasswordButton);
        assertOn(activity, R.id.forgotPinFragment);
        ScreenDump.save(activity, "pin-30-forgot");

        typeText(activity, R.id.edtInputEmail, "owner@mail.example");
        // A matching address, with the network the shadow reports by default, goes on to
        // verification.
        tap(activity, R.id.btnConfirmEmail);
        assertOn(activity, R.id.emailVerificationFragment);
        ScreenDump.save(activity, "pin-31-verify");
    }

    @Test
    public void aRingingAlarmStopsOnlyWithThePin() throws Exception {
        pinCreated();
        prefs().edit().putBoolean("SelectLanguage", true).putBoolean("SelectFeature", true)
                .putBoolean("ChargerDetection", true).commit();
        // Robolectric plays no audio file: each tone is taken as a minute of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Starts the service as the system does, with flags 0 and start id 1.
        Robolectric.buildService(SensorDetectionService.class).create().startCommand(0, 1);
        // The activation timer (5 seconds until one is chosen in Settings) runs out.
        idle(5000);
        // Unplugging the charger is the event that charger detection reacts to.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle(1000);
        // The service starts the alarm screen through an Intent; that same Intent is used below to
        // build the activity in alarm mode.
        Intent alarmScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(RingtoneController.mediaPlayer != null && RingtoneController.mediaPlayer.isPlaying());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, alarmScreen).setup().get();
        StartTest.waitWhileOn(activity, R.id.splashFragment, Duration.ofSeconds(30));
        idle(600);
        assertOn(activity, R.id.authenticationFragment);
        ScreenDump.save(activity, "pin-40-alarm");
        assertTrue(shown(activity).contains(activity.getString(R.string.enter_pin_to_stop_this_alarm)));

        // Back on the alarm lock neither leaves the screen nor stops the sound.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(600);
        typePin(activity, "4321");
        // Dismisses the wrong-PIN dialog so the keypad can be used again; the alarm keeps playing.
        ShadowDialog.getLatestDialog().dismiss();
        assertOn(activity, R.id.authenticationFragment);
        assertTrue(RingtoneController.mediaPlayer.isPlaying());

        typePin(activity, "1234");
        // The right PIN leads to the detected screen, not to home.
        assertOn(activity, R.id.sensorDetectedFragment);
        ScreenDump.save(activity, "pin-41-stop");
        assertTrue(shown(activity), shown(activity).contains(activity.getString(R.string.charger_detection_occurred)));
        tap(activity, R.id.btnDeActivateDetection);
        // Deactivating either releases the player to null or stops it; both count as silent.
        assertTrue(RingtoneController.mediaPlayer == null || !RingtoneController.mediaPlayer.isPlaying());
        // Defaults of true make a missing key fail, so both flags must have been written as false.
        assertFalse(written().getBoolean("AlarmTriggered", true));
        assertFalse("the detection that rang is switched off", written().getBoolean("ChargerDetection", true));
    }

    /**
     * Without a stored PIN, the PIN-code row opens create at once, with no old-PIN step.
     */
    static MainActivity openCreatePinFromSettings() {
        MainActivity activity = startOnboarded();
        tap(activity, R.id.appbar_menu_btn);
        tap(activity, R.id.pin_code_layout);
        assertOn(activity, R.id.createPinFragment);
        return activity;
    }

    @Test
    public void aConfirmationThatDiffersShowsTheWrongPinDialogAndSavesNothing() throws Exception {
        MainActivity activity = openCreatePinFromSettings();
        typePin(activity, "1234");
        typePin(activity, "9999");
        Dialog wrongPin = ShadowDialog.getLatestDialog();
        assertTrue(wrongPin != null && wrongPin.isShowing());
        // The defaults here are the unset values, so this passes only if neither key was ever
        // written.
        assertEquals("", written().getString("AuthenticationPin", ""));
        assertFalse(written().getBoolean("isPinCreated", false));

        wrongPin.findViewById(R.id.btnTryAgain).performClick();
        idle(600);
        assertFalse(wrongPin.isShowing());
        // After try again only the confirmation is asked for again; the first PIN is kept, so one
        // set of four digits saves it.
        typePin(activity, "1234");
        assertEquals("1234", written().getString("AuthenticationPin", ""));
    }

    @Test
    public void anUpdateRefusesTheCurrentPinAsTheNewOne() throws Exception {
        pinCreated();
        MainActivity activity = startUnlocked("1234");
        tap(activity, R.id.appbar_menu_btn);
        tap(activity, R.id.pin_code_layout);
        typePin(activity, "1234");
        assertOn(activity, R.id.createPinFragment);

        // The current PIN as the new one is refused with a toast, and the screen stays on the
        // new-PIN step.
        typePin(activity, "1234");
        assertEquals(activity.getString(R.string.use_different_pin), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(activity).contains(activity.getString(R.string.confirm_new_pin)));
        typePin(activity, "5678");
        assertTrue(shown(activity).contains(activity.getString(R.string.confirm_new_pin)));
        // 5678 has only been entered, not confirmed, so the stored PIN is still the old one.
        assertEquals("1234", written().getString("AuthenticationPin", ""));
    }

    @Test
    public void backspaceTakesBackTheLastDigitOnBothKeypads() throws Exception {
        MainActivity activity = openCreatePinFromSettings();
        // 129 with backspace leaves 12, so 34 completes 1234; the next 1234 confirms it.
        typePin(activity, "129");
        tap(activity, R.id.numberdell);
        typePin(activity, "34");
        typePin(activity, "1234");
        assertEquals("1234", written().getString("AuthenticationPin", ""));

        // A second launch in the same test reads the PIN just stored and shows the start lock.
        activity = startOnboarded();
        assertOn(activity, R.id.authenticationFragment);
        typePin(activity, "129");
        tap(activity, R.id.numberdell);
        typePin(activity, "34");
        assertOn(activity, R.id.homeFragment);
    }

    @Test
    public void backLeavesTheAppFromTheStartLockAndReturnsToSettingsFromAnUpdate() throws Exception {
        pinCreated();
        MainActivity activity = startOnboarded();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(600);
        // Back on the start lock finishes the activity rather than revealing home.
        assertTrue(activity.isFinishing());

        activity = startUnlocked("1234");
        tap(activity, R.id.appbar_menu_btn);
        tap(activity, R.id.pin_code_layout);
        assertOn(activity, R.id.authenticationFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(600);
        // Back on the lock opened from Settings returns to Settings.
        assertOn(activity, R.id.settingsFragment);
    }

    @Test
    public void theRightPinOpensTheRecoveryEmailChange() throws Exception {
        pinCreated();
        prefs().edit().putString("EMAIL_INPUT_KEY", "owner@mail.example").commit();
        MainActivity activity = startUnlocked("1234");
        tap(activity, R.id.appbar_menu_btn);
        tap(activity, R.id.recovery_email_layout);
        // Changing the recovery address is guarded by the PIN, with its own prompt.
        tap(activity, R.id.change_recovery_email_layout);
        assertOn(activity, R.id.authenticationFragment);
        assertTrue(shown(activity).contains(activity.getString(R.string.enter_pin_to_update_recovery_email_address)));
        typePin(activity, "1234");
        assertOn(activity, R.id.addRecoveryEmailFragment);
    }

    @Test
    public void forgotPinRefusesAnotherEmailAnEmptyFieldAndNoNetwork() throws Exception {
        pinCreated();
        prefs().edit().putString("EMAIL_INPUT_KEY", "owner@mail.example").commit();
        MainActivity activity = startOnboarded();
        tap(activity, R.id.forgetPasswordButton);

        typeText(activity, R.id.edtInputEmail, "someone@mail.example");
        tap(activity, R.id.btnConfirmEmail);
        // An address that differs from the stored one shows a dialog and stays on the forgot
        // screen.
        Dialog incorrect = ShadowDialog.getLatestDialog();
        assertTrue(incorrect != null && incorrect.isShowing());
        assertOn(activity, R.id.forgotPinFragment);
        incorrect.findViewById(R.id.btnTryAgain).performClick();
        idle(600);
        assertFalse(incorrect.isShowing());

        typeText(activity, R.id.edtInputEmail, "");
        tap(activity, R.id.btnConfirmEmail);
        // An empty field is refused with a toast before any network check.
        assertEquals(activity.getString(R.string.field_cant_be_empty), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network even the right address is refused with a toast, and the screen
        // does not change.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        typeText(activity, R.id.edtInputEmail, "owner@mail.example");
        tap(activity, R.id.btnConfirmEmail);
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertOn(activity, R.id.forgotPinFragment);
    }

    @Test
    public void afterEmailVerificationTheForgotFlowSetsANewPin() throws Exception {
        pinCreated();
        prefs().edit().putString("EMAIL_INPUT_KEY", "owner@mail.example").commit();
        MainActivity activity = startOnboarded();
        tap(activity, R.id.forgetPasswordButton);
        typeText(activity, R.id.edtInputEmail, "owner@mail.example");
        tap(activity, R.id.btnConfirmEmail);
        assertOn(activity, R.id.emailVerificationFragment);
        // The step a right code takes (OtpVerifyCoroutine); the code check itself is the recovery e-mail issue's.
        Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(new ActionEmailVerificationFragmentToCreatePinFragment(false, false, false, true));
        idle(600);
        assertOn(activity, R.id.createPinFragment);
        ScreenDump.save(activity, "pin-32-new");
        // In this flow create PIN asks for a new PIN, not for an update.
        assertTrue(shown(activity).contains(activity.getString(R.string.enter_new_pin)));

        typePin(activity, "4321");
        assertTrue(shown(activity).contains(activity.getString(R.string.confirm_new_pin)));
        typePin(activity, "4321");
        assertEquals("4321", written().getString("AuthenticationPin", ""));

        // A fresh launch proves the new PIN was stored: only 4321 unlocks it.
        activity = startOnboarded();
        typePin(activity, "4321");
        assertOn(activity, R.id.homeFragment);
    }
}
