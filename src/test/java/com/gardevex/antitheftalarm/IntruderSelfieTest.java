/*
 * Drives the intruder-selfie feature end to end under Robolectric, through the same taps, dialogs
 * and navigation a user would go through. Each test starts with the camera and notification
 * permissions granted, overlays allowed, the admin receiver active and shared static fields
 * cleared, and the @After method clears premium again. The navigation helpers build on each other:
 * home, then gallery, then setup screen. Capture tests report a failed password to the admin
 * receiver and run the activity it starts. Gallery and lock tests first write real JPEG files into
 * the app's Intruders folder, then inspect the laid-out grid.
 */
package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.RingtoneController;
import app.alarm.UiHelpers;
import app.dialogholder.ActiveDialogHolder;
import app.firestore.DivHelper;
import billing.BillingUtils;
import billing.RewardedAdManager;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.deviceadmin.AdminReceiver;
import com.gardevex.antitheftalarm.services.PasswordDetectService;
import com.gardevex.antitheftalarm.ui.activities.FailedPasswordActivity;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Intruder selfies, from the start of the app: the setup screen's switches, the selfie taken on a
 * wrong lock-screen password, the gallery with its preview, share and delete, and the lock on
 * older selfies for users without premium.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntruderSelfieTest {

    /**
     * Set again before every test, so each test works on the current Robolectric application
     * rather than one kept from an earlier test.
     */
    private Application app;
    /**
     * Reported as the active device admin, so the admin toggle in the permission sheet comes up
     * checked.
     */
    private ComponentName admin;

    @Before
    public void grantWhatTheFeatureNeeds() {
        app = RuntimeEnvironment.getApplication();
        admin = new ComponentName(app, AdminReceiver.class);
        // With both permissions granted, the permission check passes unless a test denies the
        // camera again before it acts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        // commit() writes synchronously, so the value is stored before any activity reads the
        // preferences.
        prefs().edit().putBoolean("SelectLanguage", true).commit();
        // A fresh process: the clock restarts, so no click or dialog of an earlier test holds.
        UiHelpers.lastActionTime = 0L;
        DivHelper.progressDialog = null;
        ActiveDialogHolder.dialog = null;
        RingtoneController.dialog = null;
        // Ad fields are static as well, so they are cleared for the locked-selfie tests in the
        // same way as the dialog holders above.
        RewardedAdManager.rewardedAd = null;
        RewardedAdManager.isLoading = false;
    }

    @After
    public void noPurchase() {
        // hasPremium is static and premiumShowsAndOpensEverySelfie sets it, so it is cleared after
        // each test and the lock tests never start with premium.
        BillingUtils.hasPremium = false;
    }

    private SharedPreferences prefs() {
        // The tests seed settings here and wait for the app's writes here, such as "buttonToggle",
        // so this must be the same file the app uses.
        return app.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE);
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs every task that falls due in that
        // time, including posted delays shorter than millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** A user's tap: the view is pressed while it is clicked. */
    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        // One second of looper time after each tap runs the click's posted work, and puts the
        // clock well past the previous action before the next tap.
        idle(1000);
    }

    /** The app from its launcher intent, on the home screen. */
    private MainActivity home() {
        MainActivity activity = StartTest.launch().get();
        // Returns the destination reached after the splash fragment, waiting up to 30 seconds for
        // it, and the test requires that destination to be the home fragment.
        assertEquals(R.id.homeFragment, StartTest.waitWhileOn(activity, R.id.splashFragment, Duration.ofSeconds(30)));
        idle(1000);
        return activity;
    }

    /** Home, then the "Intruder Selfie" card: the gallery, once it has read the folder. */
    private MainActivity gallery() throws InterruptedException {
        MainActivity activity = home();
        tap(activity.findViewById(R.id.talviTecDetector));
        assertEquals(R.id.talviTecListFragment, nav(activity).getCurrentDestination().getId());
        // list() returns null when the folder does not exist, which counts as zero items; with
        // savedSelfies(2) the gallery must show 2 before it is returned.
        String[] saved = intruders().list();
        waitFor(() -> grid(activity).getAdapter().getItemCount() == (saved == null ? 0 : saved.length));
        return activity;
    }

    /** Lets the main thread run until the condition holds; the folder and images load on other threads. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 50 rounds, so about five seconds of real time and five of looper time. The sleep
        // lets background threads progress, and idle runs the results they post to the main
        // thread.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle(100);
        }
        // Checked once more after the loop, so a condition still false after the last round fails
        // the test here instead of later.
        assertTrue(condition.getAsBoolean());
    }

    /** The gallery's back arrow leads to the intruder-selfie setup screen. */
    private MainActivity setupScreen() throws InterruptedException {
        MainActivity activity = gallery();
        tap(activity.findViewById(R.id.appbar_back_btn));
        assertEquals(R.id.talviTecFragment, nav(activity).getCurrentDestination().getId());
        return activity;
    }

    /** What the device reports as running, as after the service was started. */
    private void passwordWatchRuns(boolean running) {
        // setServices replaces the shadow's list. With false the list is empty, so no
        // password-watch service is reported, and the setup switch then starts unchecked.
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, PasswordDetectService.class);
            services.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(services);
    }

    private File intruders() {
        return new File(app.getFilesDir(), "Intruders");
    }

    /** Selfies already saved, oldest first, one minute apart. */
    private List<File> savedSelfies(int count) throws Exception {
        intruders().mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files are named intruder_1000.jpg, intruder_1001.jpg and so on, so each call with
            // the same count produces the same names.
            File file = new File(intruders(), "intruder_" + (1000 + i) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A blank 64×48 bitmap compressed to JPEG gives files that decode as images in the
                // grid and the preview.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Modification times are 1_700_000_000_000 ms plus i minutes; for i = 3 that adds
            // 180_000 ms. Adapter position i then holds selfie i, so position 0 is the oldest.
            file.setLastModified(1_700_000_000_000L + i * 60_000L);
            files.add(file);
        }
        return files;
    }

    private static RecyclerView grid(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // A RecyclerView creates and binds view holders only during layout, so each lookup
        // measures and lays it out at 1080×1920 first.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static View item(MainActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so asking for
        // a missing item throws instead of returning a view.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String previewPath(MainActivity activity) {
        assertEquals(R.id.previewTalviTecFragment, nav(activity).getCurrentDestination().getId());
        // The preview fragment receives the chosen file's absolute path as its "imagePath"
        // argument, which is what the tests compare with the saved file.
        return nav(activity).getCurrentBackStackEntry().getArguments().getString("imagePath");
    }

    /** A wrong password reported to the device-admin receiver, and the screen it starts. */
    private FailedPasswordActivity wrongPassword() {
        // Calls the receiver directly with the failed-password action, as the system would deliver
        // it, without a real lock screen.
        new AdminReceiver().onPasswordFailed(app, new Intent(DeviceAdminReceiver.ACTION_PASSWORD_FAILED));
        Intent started = shadowOf(app).getNextStartedActivity();
        // No started activity means the receiver only logged the failure;
        // aWrongPasswordIsOnlyLoggedWhileTheFeatureIsOff relies on this null.
        if (started == null) {
            return null;
        }
        assertEquals(FailedPasswordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("WrongPassword", started.getStringExtra("TakeSelfie"));
        // setup() takes the activity through create, start and resume, so its capture work begins
        // before the idle runs what it posted.
        FailedPasswordActivity activity = Robolectric.buildActivity(FailedPasswordActivity.class, started).setup().get();
        idle(1000);
        return activity;
    }

    // Setup screen

    @Test
    public void turningTheLockSwitchOnStartsThePasswordWatchService() throws Exception {
        MainActivity activity = setupScreen();
        CompoundButton lockSwitch = activity.findViewById(R.id.btnLockTalviTecToggle);
        // No service is reported running yet, so the switch reflects that and is off.
        assertFalse(lockSwitch.isChecked());

        tap(lockSwitch);

        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(PasswordDetectService.class.getName(), service.getComponent().getClassName());
        // The switch turns on only after the start request, and its setting reaches the
        // preferences on another thread, hence the wait below.
        assertTrue(lockSwitch.isChecked());
        // The app saves its settings on a background thread.
        waitFor(() -> prefs().getBoolean("buttonToggle", false));
        // The service is built from the exact intent the app sent, and onStartCommand must post
        // its foreground notification under the asserted id.
        PasswordDetectService watch = Robolectric.buildService(PasswordDetectService.class, service).create().startCommand(0, 1).get();
        assertEquals(1001, shadowOf(watch).getLastForegroundNotificationId());
    }

    @Test
    public void turningItOffStopsTheRunningService() throws Exception {
        passwordWatchRuns(true);
        MainActivity activity = setupScreen();
        CompoundButton lockSwitch = activity.findViewById(R.id.btnLockTalviTecToggle);
        // With the service reported running, the setup screen opens with the switch already on.
        assertTrue(lockSwitch.isChecked());

        tap(lockSwitch);

        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(PasswordDetectService.class.getName(), stopped.getComponent().getClassName());
        assertFalse(lockSwitch.isChecked());
        waitFor(() -> !prefs().getBoolean("buttonToggle", true));
    }

    @Test
    public void aMissingPermissionOpensThePermissionSheetAndLeavesTheFeatureOff() throws Exception {
        // Only the camera is denied, so the sheet below shows exactly one unchecked toggle.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity activity = setupScreen();
        CompoundButton lockSwitch = activity.findViewById(R.id.btnLockTalviTecToggle);

        tap(lockSwitch);

        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(lockSwitch.isChecked());
        waitFor(() -> !prefs().getBoolean("buttonToggle", true));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        CompoundButton camera = sheet.findViewById(R.id.btnCameraLayoutToggle);
        // The camera toggle stays enabled so the user can grant from the sheet, while admin and
        // overlay, granted in setup, show as checked.
        assertFalse(camera.isChecked());
        assertTrue(camera.isEnabled());
        assertTrue(((CompoundButton) sheet.findViewById(R.id.btnAdminLayoutToggle)).isChecked());
        assertTrue(((CompoundButton) sheet.findViewById(R.id.btnScreenOverlayToggle)).isChecked());
    }

    @Test
    public void closingThePermissionSheetLeavesTheEmailSelfieSwitchAsTheUserSetIt() throws Exception {
        // The email toggle is stored as the string "false", and the test checks that exact string
        // after the sheet is cancelled.
        prefs().edit().putString("EMAIL_INPUT_KEY", "owner@example.com").putString("EmailTalviTecToggle", "false").commit();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity activity = setupScreen();
        CompoundButton emailSwitch = activity.findViewById(R.id.btnEmailTalviTecToggle);
        assertFalse(emailSwitch.isChecked());

        tap(activity.findViewById(R.id.btnLockTalviTecToggle));
        waitFor(() -> !prefs().getBoolean("buttonToggle", true));
        ShadowDialog.getLatestDialog().cancel();
        // Runs the cancel listener's posted work before the switch and the stored value are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(emailSwitch.isChecked());
        assertEquals("false", prefs().getString("EmailTalviTecToggle", ""));
    }

    @Test
    public void theEmailSelfieSwitchAsksForARecoveryEmailFirst() throws Exception {
        MainActivity activity = setupScreen();
        CompoundButton emailSwitch = activity.findViewById(R.id.btnEmailTalviTecToggle);

        tap(emailSwitch);

        // No recovery email is stored in this test, so the tap navigates to the add-email screen
        // and leaves the switch off.
        assertEquals(R.id.addRecoveryEmailFragment, nav(activity).getCurrentDestination().getId());
        assertFalse(emailSwitch.isChecked());
    }

    // Capture

    @Test
    public void aWrongPasswordWhileWatchingSavesASelfieAndOpensTheApp() throws Exception {
        // Capture needs both conditions: the watch service reported running and "buttonToggle"
        // true.
        passwordWatchRuns(true);
        prefs().edit().putBoolean("buttonToggle", true).commit();

        FailedPasswordActivity capture = wrongPassword();

        File[] saved = intruders().listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // Every JPEG starts with the bytes FF D8, the start-of-image marker, so this checks the
        // saved file is a real JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        assertEquals(saved[0].getAbsolutePath(), prefs().getString("latestImagePath", null));
        assertFalse(prefs().getString("latestImageDate", "").isEmpty());
        assertTrue(prefs().getBoolean("isNewImage", false));
        // The capture screen finishes on its own once the file and its path, date and new-image
        // flag are stored.
        assertTrue(capture.isFinishing());

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The "destination" extra tells MainActivity which screen to open when it starts.
        assertEquals("failedPasswordTalviTec", open.getStringExtra("destination"));
    }

    @Test
    public void theAppThenAnnouncesTheIntruderOnceAndTapToViewOpensTheGallery() throws Exception {
        passwordWatchRuns(true);
        prefs().edit().putBoolean("buttonToggle", true).commit();
        wrongPassword();
        Intent open = shadowOf(app).getNextStartedActivity();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        idle(1000);
        // Started with that extra, the app opens straight on the setup screen instead of the home
        // screen.
        assertEquals(R.id.talviTecFragment, nav(activity).getCurrentDestination().getId());
        Dialog caught = ShadowDialog.getLatestDialog();
        assertTrue(caught.isShowing());
        assertNotNull(caught.findViewById(R.id.tapToViewBtn));
        // The flag is cleared as the dialog is shown, so the announcement appears for one capture
        // only.
        assertFalse(prefs().getBoolean("isNewImage", true));

        tap(caught.findViewById(R.id.tapToViewBtn));

        assertFalse(caught.isShowing());
        assertEquals(R.id.talviTecListFragment, nav(activity).getCurrentDestination().getId());
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aWrongPasswordIsOnlyLoggedWhileTheFeatureIsOff() throws Exception {
        // "buttonToggle" is on but no service is reported running, so nothing starts; the second
        // check reverses the two conditions.
        prefs().edit().putBoolean("buttonToggle", true).commit();
        assertNull(wrongPassword());

        passwordWatchRuns(true);
        prefs().edit().putBoolean("buttonToggle", false).commit();
        assertNull(wrongPassword());
        // Passes whether the folder was never created or exists but is empty.
        assertFalse(intruders().exists() && intruders().list().length > 0);
    }

    @Test
    public void withoutTheCameraNoSelfieIsSavedAndTheAppStaysClosed() throws Exception {
        passwordWatchRuns(true);
        prefs().edit().putBoolean("buttonToggle", true).commit();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);

        FailedPasswordActivity capture = wrongPassword();

        assertTrue(capture.isFinishing());
        // The folder must exist here, or list() would return null; it holds no file and no path is
        // stored.
        assertEquals(0, intruders().list().length);
        assertNull(prefs().getString("latestImagePath", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Gallery

    @Test
    public void theGalleryListsASelfieAndThePreviewShowsIt() throws Exception {
        File selfie = savedSelfies(1).get(0);
        MainActivity activity = gallery();
        assertEquals(1, grid(activity).getAdapter().getItemCount());
        // With fewer than four selfies nothing is blurred.
        assertEquals(View.GONE, item(activity, 0).findViewById(R.id.blurImage).getVisibility());

        tap(item(activity, 0));

        assertEquals(selfie.getAbsolutePath(), previewPath(activity));
        waitFor(() -> ((ImageView) activity.findViewById(R.id.imageView)).getDrawable() != null);
    }

    @Test
    public void shareSendsTheSelectedSelfiesAsContentUris() throws Exception {
        List<File> selfies = savedSelfies(2);
        MainActivity activity = gallery();

        // A long press starts selection with item 0; a plain tap afterwards adds to the selection
        // instead of opening the preview.
        item(activity, 0).performLongClick();
        idle(500);
        tap(item(activity, 1));
        assertTrue(ScreenDump.texts(activity).contains("2 Items Selected"));
        // On the gallery this app-bar button shares the selection.
        tap(activity.findViewById(R.id.appbar_menu_btn));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Without the read grant, the receiving app could not open the content URIs.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (int i = 0; i < 2; i++) {
            Uri uri = uris.get(i);
            assertEquals("content", uri.getScheme());
            // FileProvider URIs use the package name plus ".fileprovider" as authority, and they
            // keep the same order as the selected positions.
            assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("/" + selfies.get(i).getName()));
        }
    }

    @Test
    public void deleteAsksFirstThenRemovesTheSelectedFile() throws Exception {
        List<File> selfies = savedSelfies(2);
        MainActivity activity = gallery();
        item(activity, 0).performLongClick();
        idle(500);

        // On the gallery this app-bar button deletes the selection, after a confirmation dialog.
        tap(activity.findViewById(R.id.appbar_premium_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.cancelBtn));
        assertFalse(confirm.isShowing());
        // Cancel closes the dialog and keeps the file; only the delete button removes it.
        assertTrue(selfies.get(0).exists());

        tap(activity.findViewById(R.id.appbar_premium_btn));
        confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.deleteBtn));

        assertFalse(confirm.isShowing());
        assertFalse(selfies.get(0).exists());
        assertTrue(selfies.get(1).exists());
        // The grid reloads the folder off the main thread, so the count is awaited.
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);
    }

    @Test
    public void shareAndDeleteWithNothingSelectedOnlySaySo() throws Exception {
        savedSelfies(1);
        MainActivity activity = gallery();
        // Share and delete show the same message when nothing is selected.
        String none = activity.getString(R.string.no_selfie_is_being_selected);

        tap(activity.findViewById(R.id.appbar_menu_btn));
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowToast.reset();
        tap(activity.findViewById(R.id.appbar_premium_btn));
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertTrue(intruders().list().length == 1);
    }

    // Locked selfies

    @Test
    public void theFourthNewestSelfieIsLockedAndOpensAfterTheRewardedAd() throws Exception {
        List<File> selfies = savedSelfies(4);
        MainActivity activity = gallery();
        // Of four selfies, position 0 is the oldest, the fourth newest, and is the only one
        // blurred.
        assertEquals(View.VISIBLE, item(activity, 0).findViewById(R.id.blurImage).getVisibility());
        assertEquals(View.GONE, item(activity, 1).findViewById(R.id.blurImage).getVisibility());

        tap(item(activity, 0));
        // A locked item opens the unlock dialog instead of navigating.
        assertEquals(R.id.talviTecListFragment, nav(activity).getCurrentDestination().getId());
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());

        // This label starts the rewarded ad, which shows up as the next dialog.
        tap(unlock.findViewById(R.id.connectToInternetLabelTv));
        assertEquals(R.id.talviTecListFragment, nav(activity).getCurrentDestination().getId());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing the ad dialog counts as watching it, and leads on to the preview of the
        // locked selfie.
        ad.dismiss();
        idle(1000);

        assertEquals(selfies.get(0).getAbsolutePath(), previewPath(activity));
    }

    @Test
    public void offlineTheAdIsNotLoadedAndTheSelfieStaysLocked() throws Exception {
        savedSelfies(4);
        MainActivity activity = gallery();
        tap(item(activity, 0));
        Dialog unlock = ShadowDialog.getLatestDialog();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The network is cut after the unlock dialog is open, so only the ad request sees it
        // offline.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        tap(unlock.findViewById(R.id.connectToInternetLabelTv));

        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // No new dialog appears, so the unlock dialog is still the latest one.
        assertEquals(unlock, ShadowDialog.getLatestDialog());
        // Two more seconds of looper time show no delayed navigation happens either.
        idle(2000);
        assertEquals(R.id.talviTecListFragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void theThreeNewestOpenAtOnce() throws Exception {
        List<File> selfies = savedSelfies(4);
        MainActivity activity = gallery();
        // Position 1 is among the three newest of four, so it opens without a dialog.
        tap(item(activity, 1));
        assertEquals(selfies.get(1).getAbsolutePath(), previewPath(activity));
    }

    @Test
    public void premiumShowsAndOpensEverySelfie() throws Exception {
        List<File> selfies = savedSelfies(4);
        // Set before the gallery loads, so every item is bound as unlocked.
        BillingUtils.hasPremium = true;
        MainActivity activity = gallery();
        assertEquals(View.GONE, item(activity, 0).findViewById(R.id.blurImage).getVisibility());

        tap(item(activity, 0));

        assertEquals(selfies.get(0).getAbsolutePath(), previewPath(activity));
    }

    @Test
    public void goPremiumLeadsToThePremiumScreen() throws Exception {
        savedSelfies(4);
        MainActivity activity = gallery();
        tap(item(activity, 0));

        // Only the navigation is checked: the premium screen itself is another issue's.
        ShadowDialog.getLatestDialog().findViewById(R.id.noThanksTv).performClick();

        assertEquals(R.id.premiumFragment, nav(activity).getCurrentDestination().getId());
    }
}
