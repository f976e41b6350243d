/*
 * Runs MainActivity under Robolectric from the launcher intent and works the settings rows the way
 * a user would. Each test calls openSettings, which launches the app, waits out the splash while
 * closing any full-screen ad, and taps the menu button. The tap, flip and back helpers advance the
 * main looper's clock, and also sleep for real, so the settings the app writes off the main thread
 * are in place before the next assertion. Tests share the "AntiTheftPref" preferences, the statics
 * of UiHelpers, BillingUtils, InterstitialManager and RingtoneController, and AppCompat's night
 * mode; phone and silenceAndDayAgain reset them around each test. The alarm checks arm
 * SensorDetectionService for charger detection and then broadcast a power disconnect.
 */
package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.services.SensorDetectionService;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Arrays;

import app.alarm.AlarmUtils;
import app.alarm.RingtoneController;
import app.alarm.UiHelpers;
import app.interstitial.InterstitialManager;
import billing.BillingUtils;

/**
 * The settings screen and its rows, the language chosen from settings, feedback and the privacy
 * policy, from the launcher intent on a phone-sized screen. A setting is checked where the app
 * uses it: the alarm that rings after a detection.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same manager phone gives a flash-capable camera "0"; torchBlinks reads its torch through
     * it.
     */
    private final CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    /**
     * Set by openSettings; activity, at, text and tap(int) dereference it, so they may only be
     * called after openSettings.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Set only by armCharger, so the flash test can destroy the first alarm's service before
     * starting a second one.
     */
    private ServiceController<SensorDetectionService> service;

    /** A returning user's phone with a torch and the five tones; the app's statics start afresh. */
    @Before
    public void phone() throws Exception {
        // commit writes synchronously, so these flags are stored before openSettings launches the
        // activity.
        prefs().edit().putBoolean("SelectLanguage", true).putBoolean("SelectFeature", true)
                .putBoolean("NewFeatureDialog", true).commit();
        // Granted on the shadow application, so checks for this permission pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        // FLASH_INFO_AVAILABLE set to true makes camera "0" report a flash unit, and setTorchMode
        // then starts its torch off, so blinking is seen against a known dark state.
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        cameras.setTorchMode("0", false);
        // Each of tones 1 to 5 gets media info for its URI: 3000 ms long with no preparation
        // delay, so ShadowMediaPlayer can load and play it.
        for (int tone = 1; tone <= 5; tone++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, AlarmUtils.soundUri(tone, app)),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        // These statics outlive a test in the same JVM; resetting them keeps a lock, a last action
        // time, premium or ad timing from an earlier test out of this one.
        UiHelpers.lastActionTime = 0L;
        UiHelpers.isLocked = false;
        BillingUtils.hasPremium = false;
        InterstitialManager.reset();
        // Cleared before each test as well as after it, in case a test ended without reaching
        // silenceAndDayAgain.
        forgetOtherActivities();
    }

    @After
    public void silenceAndDayAgain() throws Exception {
        // Stops any tone still playing, so the next test's ringing checks start from silence.
        RingtoneController.stop();
        UiHelpers.isLocked = false;
        forgetOtherActivities();
        // The default night mode is static in AppCompatDelegate; without this reset, a dark-mode
        // test would leave later tests in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /**
     * AppCompat recreates every activity it knows of when the night mode changes; those of the
     * tests before (their windows gone) belong to another process start, as it were.
     */
    private static void forgetOtherActivities() throws Exception {
        // Reads a private static field of AppCompat by reflection; if the field is absent,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup and teardown.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    // ---- the jobs ----

    @Test
    public void theAlarmToneChosenInItsDialogIsKeptAndShownCheckedNextTime() throws Exception {
        openSettings();
        ScreenDump.save(activity(), "settings");
        tap(R.id.alarm_tone_layout);
        Dialog tones = latestDialog();
        assertTrue(((RadioButton) tones.findViewById(R.id.rb1)).isChecked());
        // Tapping a row plays its tone as a preview before Done is pressed.
        tapIn(tones, R.id.layoutTone4);
        assertTrue("the tone is played to the user", ringing(4));
        tapIn(tones, R.id.btnDone);
        assertFalse(tones.isShowing());
        assertFalse("the preview stops", ringing(4));
        // The default of 0 passed to getInt can't equal 4, so this passes only if the pick was
        // written.
        assertEquals(4, prefs().getInt("selectedRingtone", 0));

        // Reopening builds the dialog again from the saved tone, so rb4 checked shows the pick was
        // read back.
        tap(R.id.alarm_tone_layout);
        tones = latestDialog();
        assertTrue(((RadioButton) tones.findViewById(R.id.rb4)).isChecked());
        assertFalse(((RadioButton) tones.findViewById(R.id.rb1)).isChecked());
        tones.dismiss();

        chargerAlarm();
        assertTrue("the alarm rings the chosen tone", ringing(4));
    }

    @Test
    public void theVolumeSetOnTheBarIsTheVolumeTheAlarmRingsAt() throws Exception {
        openSettings();
        SeekBar volume = activity().findViewById(R.id.sound_seekbar);
        // With no saved volume, the bar starts at its maximum.
        assertEquals("full volume until one is chosen", volume.getMax(), volume.getProgress());
        volume.setProgress(6);
        settle();
        assertTrue("the tone is played at the new volume", ringing(1));
        assertEquals(6, prefs().getInt("ringtoneVolume", 0));
        // Stops the preview, so the next ringing check sees the alarm and not the leftover
        // preview.
        RingtoneController.stop();

        chargerAlarm();
        assertTrue(ringing(1));
        // The player volume is expected to be the saved progress over the bar's max: with a max of
        // 10, progress 6 gives 0.6, within 0.001.
        assertEquals(6f / volume.getMax(), shadowOf(RingtoneController.mediaPlayer).getLeftVolume(), 0.001f);
    }

    @Test
    public void flashWhileRingingTurnedOffKeepsTheTorchDarkAndOnAgainBlinksIt() throws Exception {
        openSettings();
        CompoundButton flash = activity().findViewById(R.id.flashlightSwitch);
        assertTrue("on until turned off", flash.isChecked());
        flip(flash);
        assertFalse(flash.isChecked());
        chargerAlarm();
        assertTrue(ringing(1));
        assertFalse(torchBlinks());
        // Ends the first alarm's service and tone, so the second chargerAlarm starts a new service
        // with the switch on again.
        service.destroy();
        RingtoneController.stop();

        flip(flash);
        chargerAlarm();
        assertTrue(torchBlinks());
    }

    @Test
    public void theDeactivateTimerChosenDelaysTheAlarmThatLong() throws Exception {
        openSettings();
        assertEquals(app.getString(R.string._0_second), text(R.id.deActivate_selected_time));
        tap(R.id.deActivate_timer_layout);
        Dialog timer = latestDialog();
        tapIn(timer, R.id.layout15);
        assertFalse(timer.isShowing());
        assertEquals(app.getString(R.string._10_seconds), text(R.id.deActivate_selected_time));

        chargerAlarm();
        // Silent at 9,000 ms after the pull and ringing at 10,500 ms, which brackets the 10-second
        // text shown on the row.
        idle(9_000);
        assertFalse("silent while the delay runs", ringing(1));
        idle(1_500);
        assertTrue(ringing(1));
    }

    @Test
    public void theActivationTimerChosenIsShownAndArmsTheDetectionsThatLate() throws Exception {
        openSettings();
        assertEquals(app.getString(R.string._05_seconds), text(R.id.selected_time));
        tap(R.id.timer_layout);
        Dialog timer = latestDialog();
        assertTrue(((RadioButton) timer.findViewById(R.id.rb5)).isChecked());
        tapIn(timer, R.id.layout20);
        assertFalse(timer.isShowing());
        assertEquals(app.getString(R.string._20_seconds), text(R.id.selected_time));
        // Saved as the string "20", not as an int.
        assertEquals("20", prefs().getString("SensorStartTime", ""));

        tap(R.id.timer_layout);
        assertTrue(((RadioButton) latestDialog().findViewById(R.id.rb20)).isChecked());
        latestDialog().dismiss();

        armCharger();
        // At 19,000 ms the detection is not armed yet, so the first pull must not ring; one more
        // second makes 20,000 ms, and only a second pull then rings.
        idle(19_000);
        pullCharger();
        assertFalse("not armed while the timer runs", ringing(1));
        idle(1_000);
        pullCharger();
        assertTrue(ringing(1));
    }

    @Test
    public void darkModeSwitchesTheNightModeAfterTheFullScreenAd() throws Exception {
        openSettings();
        // Without this, the ad shown at launch would still be inside its capping window and no ad
        // would come before dark mode.
        pastTheAdCapping();
        CompoundButton dark = activity().findViewById(R.id.btnDarkModeToggle);
        assertFalse(dark.isChecked());
        flip(dark);
        Dialog ad = shownAd();
        assertNotNull("a full-screen ad first", ad);
        assertFalse("not yet", AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
        ad.dismiss();
        // Clock time lets the ad's close handling run, and settle lets the background write of
        // dark_mode land before it is read.
        idle(1000);
        settle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, prefs().getInt("dark_mode", -1));
        assertFalse("the applying-theme dialog is gone", UiHelpers.loadingDialog != null && UiHelpers.loadingDialog.isShowing());

        // The activity is destroyed completely, so the toggle's state after openSettings comes
        // from the saved preference.
        controller.pause().stop().destroy();
        openSettings();
        assertTrue("shown on at the next visit", ((CompoundButton) activity().findViewById(R.id.btnDarkModeToggle)).isChecked());
    }

    /** Settings → Language: picks the language in the list. */
    private void pickLanguage(String code) throws Exception {
        tap(R.id.language_layout);
        assertEquals(R.id.languageFragmentOfSettings, at());
        RecyclerView list = activity().findViewById(R.id.language_rv);
        // The row is found by the code's index in language_code, so the list's adapter positions
        // are taken to follow that array's order.
        int row = Arrays.asList(app.getResources().getStringArray(R.array.language_code)).indexOf(code);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled to and the looper idled before the tap.
        list.scrollToPosition(row);
        idle(100);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** Settings → Language: picks the language, and Next comes back to Settings in it. */
    private void chooseLanguage(String code) throws Exception {
        pickLanguage(code);
        tap(R.id.next_btn);
        assertEquals(R.id.settingsFragment, at());
    }

    @Test
    public void theCurrentLanguageRowTappedAfterAPickKeepsTheCurrentLanguage() throws Exception {
        prefs().edit().putString("language", "en").commit();
        openSettings();
        pickLanguage("fr");
        // After picking French, tapping the current-language row chooses English again, so Next
        // returns to an English Settings.
        tap(R.id.current_lang_layout);
        tap(R.id.next_btn);
        assertEquals(R.id.settingsFragment, at());
        assertTrue(ScreenDump.texts(activity()).contains("\"Language\""));
    }

    @Test
    public void aLanguageChosenInSettingsSwitchesTheScreensStringsAlsoOneChosenBefore() throws Exception {
        openSettings();
        // Each entry holds a language code and two texts Settings must then show; the last entry
        // picks French a second time, after other languages were chosen in between.
        String[][] picks = {{"fr", "Langue", "Selfie de l'intrus"}, {"es", "Idioma", "Selfie del intruso"},
                {"en", "Language", "Intruder Selfie"}, {"fr", "Langue", "Selfie de l'intrus"}};
        for (String[] pick : picks) {
            chooseLanguage(pick[0]);
            String shown = ScreenDump.texts(activity());
            assertTrue(pick[0] + ": " + shown, shown.contains('"' + pick[1] + '"') && shown.contains('"' + pick[2] + '"'));
        }
        ScreenDump.save(activity(), "settings-french");

        tap(R.id.appbar_back_btn);
        assertEquals(R.id.homeFragment, at());
        // Home shows a French string too, so the language reaches more screens than Settings.
        assertTrue(ScreenDump.texts(activity()).contains("Détection du chargeur"));
    }

    /** Every language the pickers offer has its own texts for the screens a user passes. */
    @Test
    public void everyOfferedLanguageResolvesItsOwnStrings() {
        int[] texts = {R.string.current_language, R.string.select_features, R.string.go_premium, R.string.choose_detection,
                R.string.motion_description, R.string.activate, R.string.motion_detection_occurred, R.string.deactivate,
                R.string.enter_new_pin, R.string.settings, R.string.alarm_volume, R.string.add_recovery_email};
        for (String code : app.getResources().getStringArray(R.array.language_code)) {
            // English is skipped: each other language's texts are compared against the
            // application's default resources.
            if (code.equals("en")) {
                continue;
            }
            // As MainActivity builds the screens' resources for the saved language.
            android.content.res.Configuration configuration = new android.content.res.Configuration(app.getResources().getConfiguration());
            configuration.setLocale(new java.util.Locale(code));
            Context language = app.createConfigurationContext(configuration);
            for (int text : texts) {
                // A language fails here if any listed string resolves to the same text as the
                // default, which is what a missing translation falls back to.
                assertFalse(code + " " + app.getResources().getResourceEntryName(text), app.getString(text).equals(language.getString(text)));
            }
        }
    }

    @Test
    public void pinRowCreatesAPinOrAsksForTheOneThereIs() throws Exception {
        openSettings();
        tap(R.id.pin_code_layout);
        assertEquals(R.id.createPinFragment, at());

        // A PIN saved meanwhile (PinTest creates one through these screens).
        prefs().edit().putBoolean("isPinCreated", true).putString("AuthenticationPin", "1234").commit();
        // Back and a fresh tap make the row read the saved PIN again, and now it leads to
        // authentication and not creation.
        back();
        assertEquals(R.id.settingsFragment, at());
        tap(R.id.pin_code_layout);
        assertEquals(R.id.authenticationFragment, at());
    }

    @Test
    public void recoveryEmailAndIntruderRowsOpenTheirScreens() throws Exception {
        openSettings();
        tap(R.id.recovery_email_layout);
        assertEquals(R.id.recoveryEmailSettingFragment, at());
        back();
        assertEquals(R.id.settingsFragment, at());
        tap(R.id.intruder_layout);
        assertEquals(R.id.talviTecFragment, at());
    }

    @Test
    public void rateUsOpensTheStorePageFromAnyStar() throws Exception {
        openSettings();
        tap(R.id.rate_us_layout);
        Dialog rate = latestDialog();
        tapIn(rate, R.id.star5);
        assertFalse(rate.isShowing());
        // The store intent is read from the application's shadow and not the activity's.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() throws Exception {
        openSettings();
        tap(R.id.share_layout);
        // Unlike the rate dialog, the share chooser is started through the activity, so its shadow
        // records it.
        Intent chooser = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
    }

    @Test
    public void feedbackSendsTheChosenChipsAndTextByEmail() throws Exception {
        openSettings();
        tap(R.id.feedback_layout);
        assertEquals(R.id.feedbackFragment, at());
        ScreenDump.save(activity(), "feedback");
        tap(R.id.ads);
        tap(R.id.suggestion);
        ((EditText) activity().findViewById(R.id.explain)).setText("Louder tones please");
        tap(R.id.submitBtn);
        Intent chooser = shadowOf(activity()).getNextStartedActivity();
        assertNotNull("an e-mail is handed on", chooser);
        // No Gmail app here: any mail app is offered instead.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Chosen chips are listed in the order tapped, joined by ", ".
        assertTrue(body, body.contains("Issues: " + app.getString(R.string.ads) + ", " + app.getString(R.string.suggestions)));
        // The body ends with the feedback header and the text typed in the box.
        assertTrue(body, body.endsWith("USER FEEDBACK \nLouder tones please"));
    }

    @Test
    public void privacyPolicyShowsItsLoadingDialogUntilThePageHasLoaded() throws Exception {
        openSettings();
        tap(R.id.privacy_policy_layout);
        assertEquals(R.id.privacyPolicy, at());
        Dialog loading = latestDialog();
        assertNotNull(loading.findViewById(R.id.loading_progress));
        WebView page = activity().findViewById(R.id.webView);
        assertEquals("https://privacy-policy.example/home", shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the client the screen installed is called by
        // hand; that callback is what must close the loading dialog.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertFalse(loading.isShowing());
    }

    // ---- the rules the rows rest on ----

    @Test
    public void cancelInTheToneDialogKeepsTheSavedToneAndStopsThePreview() throws Exception {
        prefs().edit().putInt("selectedRingtone", 2).commit();
        openSettings();
        tap(R.id.alarm_tone_layout);
        Dialog tones = latestDialog();
        assertTrue(((RadioButton) tones.findViewById(R.id.rb2)).isChecked());
        tapIn(tones, R.id.layoutTone5);
        assertTrue(ringing(5));
        tapIn(tones, R.id.btnCancel);
        assertFalse(tones.isShowing());
        assertFalse(ringing(5));
        assertEquals(2, prefs().getInt("selectedRingtone", 0));
    }

    @Test
    public void offlineDarkModeSwitchesAtOnceAndBackOff() throws Exception {
        openSettings();
        // With no active network, flipping dark mode shows no ad and switches at once.
        offline();
        CompoundButton dark = activity().findViewById(R.id.btnDarkModeToggle);
        flip(dark);
        assertNull("no ad offline", shownAd());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Found again because a night-mode change recreates the activity, and the old view no
        // longer belongs to the window on screen.
        dark = activity().findViewById(R.id.btnDarkModeToggle);
        assertTrue(dark.isChecked());
        flip(dark);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(0, prefs().getInt("dark_mode", -1));
    }

    @Test
    public void feedbackWithNothingChosenAsksForItAndAChipTappedTwiceIsLeftOut() throws Exception {
        openSettings();
        tap(R.id.feedback_layout);
        tap(R.id.crash);
        // A second tap unchooses the chip, so nothing is selected when Submit is tapped.
        tap(R.id.crash);
        tap(R.id.submitBtn);
        // A null next-started activity means no mail intent was sent.
        assertNull("nothing sent", shadowOf(activity()).getNextStartedActivity());
        assertEquals(app.getString(R.string.add_feedback), ShadowToast.getTextOfLatestToast());

        tap(R.id.crash);
        tap(R.id.submitBtn);
        Intent mail = shadowOf(activity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.endsWith("Issues: " + app.getString(R.string.app_crash)));
    }

    @Test
    public void privacyPolicyOfflineStaysOnSettingsAndAsksForTheInternet() throws Exception {
        openSettings();
        offline();
        tap(R.id.privacy_policy_layout);
        // Without a connection, the privacy row leaves the destination unchanged and shows a toast
        // instead.
        assertEquals(R.id.settingsFragment, at());
        assertEquals(app.getString(R.string.required_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromSettingsAndItsScreensReturnsTheWayItCame() throws Exception {
        openSettings();
        tap(R.id.feedback_layout);
        // The feedback screen's own back button, then the app bar's back button, then the system
        // back press are each checked.
        tap(R.id.backFeedback);
        assertEquals(R.id.settingsFragment, at());
        tap(R.id.privacy_policy_layout);
        tap(R.id.appbar_back_btn);
        assertEquals(R.id.settingsFragment, at());
        back();
        assertEquals(R.id.homeFragment, at());
    }

    // ---- helpers ----

    private SharedPreferences prefs() {
        // The one preferences file that phone seeds and every test reads and writes.
        return app.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE);
    }

    private MainActivity activity() {
        return controller.get();
    }

    private NavController nav() {
        return Navigation.findNavController(activity(), R.id.nav_host_fragment);
    }

    private int at() {
        return nav().getCurrentDestination().getId();
    }

    private String text(int id) {
        return ((TextView) activity().findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Advances Robolectric's main-looper clock and runs the tasks due by then; it does not
        // wait for work on other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's background pref writes land. */
    private static void settle() {
        try {
            // A real sleep, because threads other than the main thread run in real time; the idle
            // after it then runs whatever those threads posted back.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle(100);
    }

    private void tap(int id) {
        tap(activity().findViewById(id));
    }

    private static void tap(View view) {
        // Each tap idles 600 ms before the click and 1,100 ms of looper time after it, so two taps
        // are at least 1,700 ms apart on that clock.
        idle(600);
        // performClick returns false for a view with no click listener, so tapping a view that
        // does nothing fails at once.
        assertTrue(view.performClick());
        // The app writes its settings on a background thread, which on a phone lands them long
        // before the main thread gets to its next message (here: a dialog's dismiss listener).
        settle();
        idle(1000);
    }

    private static void tapIn(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    private void back() {
        idle(600);
        activity().getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
    }

    /** A finger on a switch: pressed while it toggles, as a touch leaves it. */
    private static void flip(CompoundButton toggle) {
        idle(600);
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        settle();
        idle(1000);
    }

    /** The interstitial's capping counts from the splash's ad by the wall clock; it has passed. */
    private static void pastTheAdCapping() {
        // Moves both static timestamps a minute earlier, rather than moving the clock forward.
        InterstitialManager.lastShownTime -= 60_000L;
        InterstitialManager.lastAppOpenTime -= 60_000L;
    }

    /** The full-screen ad on screen, if one is. */
    private static Dialog shownAd() {
        // isAd also checks isShowing, so an ad already dismissed is not returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (isAd(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog latestDialog() {
        // Asserts there is a dialog and that it is on screen, so callers can use its views
        // directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The stand-in's full-screen ad: an AlertDialog with a Close button. */
    private static boolean isAd(Dialog dialog) {
        // An ad is recognised by its positive button reading "Close"; any other dialog returns
        // false.
        return dialog instanceof AlertDialog && dialog.isShowing()
                && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null
                && "Close".contentEquals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    private int waitWhileOn(int destination) {
        // Polls in 100 ms steps for at most 30,000 ms of looper time, or 300 rounds, and stops
        // early once the destination changes.
        for (int waited = 0; waited < 30_000 && at() == destination; waited += 100) {
            idle(100);
            // getLatestDialog may return null; isAd's instanceof check then returns false.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (isAd(dialog)) {
                dialog.dismiss();
            }
        }
        idle(500);
        // After a timeout this is still the destination waited on, so the assertion in
        // openSettings fails.
        return at();
    }

    /** Starts the app from the launcher and opens settings from home's menu button. */
    private void openSettings() {
        // StartTest.launch starts the activity the way the launcher does.
        controller = StartTest.launch();
        assertEquals(R.id.homeFragment, waitWhileOn(R.id.splashFragment));
        tap(R.id.appbar_menu_btn);
        assertEquals(R.id.settingsFragment, at());
    }

    private void offline() {
        // A null active network makes the app see no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    // ---- the alarm that reads the settings ----

    /** The charger detection armed, the service started as the system does it, the charger pulled. */
    private void chargerAlarm() {
        // A single pull after 5,000 ms triggers the alarm under the default activation time, as
        // the activation timer test shows with its 20-second pick.
        armCharger();
        // The activation timer (5 seconds until one is chosen) runs out.
        idle(5_000);
        pullCharger();
    }

    private void armCharger() {
        // Written before the service is created, so the flag is stored when the service first
        // starts.
        prefs().edit().putBoolean("ChargerDetection", true).commit();
        service = Robolectric.buildService(SensorDetectionService.class,
                new Intent(app, SensorDetectionService.class)).create();
        // Starts the service the way the system does, with flags 0 and start id 1.
        service.startCommand(0, 1);
        settle();
    }

    private void pullCharger() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Idling runs the broadcast's delivery on the main looper, and settle lets any background
        // work after it finish.
        idle(100);
        settle();
    }

    private boolean ringing(int tone) {
        // Shared with DetectionAlarmTest, so both classes judge ringing and blinking the same way.
        return DetectionAlarmTest.ringing(app, tone);
    }

    private boolean torchBlinks() throws Exception {
        return DetectionAlarmTest.torchBlinks(cameras);
    }
}
