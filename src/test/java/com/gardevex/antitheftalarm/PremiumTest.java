/*
 * Drives the launched MainActivity under Robolectric through the premium screen. Each test starts
 * the app with StartTest.launch, waits past the splash, then taps views and checks the navigation
 * controller's current destination, view visibility and messages logged under the billing tags.
 * Static state that outlives an app instance (the click debounce time, BillingUtils.hasPremium and
 * UiHelpers.isPremiumShown) is reset around every test. Every tap goes through tapView, which
 * advances the main looper before and after the click; closeAds dismisses dialogs other than the
 * confirm dialog. A paid user is produced either by setting hasPremium directly or by handing a
 * purchase list to PurchaseUpdateListener.
 */
package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.custom.CustomRadioButton;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import app.alarm.PrefsManager;
import app.alarm.UiHelpers;
import billing.BillingManager;
import billing.BillingUtils;
import billing.PurchaseUpdateListener;

/**
 * The premium screen from the app's start: where it opens from and returns to, its plan rows,
 * subscribe, and the one premium state (BillingUtils.hasPremium) the ads and the selfie lock read.
 * No store runs here: Play Billing answers that billing is unavailable, so the user stays unpaid
 * unless a test marks a purchase.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PremiumTest {

    /**
     * The Robolectric application, used for strings, prefs, the files directory and permission
     * grants; it is available before any activity exists.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned by home(). Every helper that calls activity.findViewById needs home() (or
     * gallery(), which calls it) to have run first.
     */
    private MainActivity activity;

    /**
     * Sets the state each test starts from: no premium, the premium gate off, three start-up prefs
     * set to true, two permissions granted and overlay drawing allowed.
     */
    @Before
    public void returningUserWithoutPurchase() {
        // Statics outlive an app instance here; the click debounce clock starts again in each test.
        UiHelpers.lastActionTime = 0L;
        // A static; without this, a purchase marked by an earlier test would still count here.
        BillingUtils.hasPremium = false;
        UiHelpers.isPremiumShown = false;
        PrefsManager.setBooleanPref(app, "SelectLanguage", true);
        PrefsManager.setBooleanPref(app, "SelectFeature", true);
        PrefsManager.setBooleanPref(app, "NewFeatureDialog", true);
        // Arming a detection asks for these first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Clears the same two premium statics after the test as well, so a purchase marked here is not
     * left set when the test ends.
     */
    @After
    public void noPurchase() {
        BillingUtils.hasPremium = false;
        UiHelpers.isPremiumShown = false;
    }

    // ---- the jobs ----

    @Test
    public void fromHomeThePlansShowAndBackReturnsHome() throws Exception {
        home();
        tap(R.id.appbar_premium_btn);
        assertEquals(R.id.premiumFragment, at());
        // The screen is saved while the plan rows are freshly shown, before any row is tapped.
        ScreenDump.save(activity, "premium");

        assertEquals(app.getString(R.string.weekly), title(R.id.crb1));
        assertEquals(app.getString(R.string.monthly), title(R.id.crb2));
        assertEquals(app.getString(R.string.yearly), title(R.id.crb3));
        // The weekly row is the one selected when the screen opens, which is why a plain subscribe
        // tap below buys the weekly plan.
        assertTrue(row(R.id.crb1).btnIsSelected);
        // No store: no trial offer, so no trial label, and the plain subscribe text.
        assertEquals(View.GONE, row(R.id.crb1).offerTextView.getVisibility());
        assertEquals(app.getString(R.string.subscribe_now), text(R.id.subscribeNowBtn));

        // Back goes through the activity's back dispatcher, so the premium screen pops and home is
        // on top again.
        back();
        assertEquals(R.id.homeFragment, at());
    }

    @Test
    public void fromSettingsTheCloseButtonReturnsToSettings() {
        home();
        tap(R.id.appbar_menu_btn);
        assertEquals(R.id.settingsFragment, at());
        // On the settings screen the same appbar id is the premium entry, so the second tap opens
        // premium instead of settings again.
        tap(R.id.appbar_menu_btn);
        assertEquals(R.id.premiumFragment, at());

        tap(R.id.btnBackPress);
        assertEquals(R.id.settingsFragment, at());
    }

    @Test
    public void fromTheSensorScreenContinueWithAdsReturnsThereAndArms() {
        // The gate that sends an unpaid activation through the premium screen first.
        UiHelpers.isPremiumShown = true;
        home();
        chargerScreen();
        // With the gate on and no premium, confirming the activation leads to the premium screen
        // instead of arming directly.
        arm();
        assertEquals(R.id.premiumFragment, at());

        // Continuing with ads returns to the sensor screen; the charger pref is only checked after
        // the ads have been closed.
        tap(R.id.continueWithAdsTv);
        assertEquals(R.id.sensorFragment, at());
        closeAds();
        assertTrue(PrefsManager.getBooleanPref(app, "ChargerDetection"));
    }

    @Test
    public void fromTheGalleryGoPremiumOpensItAndBackReturnsToTheGallery() throws Exception {
        savedSelfies(4);
        gallery();
        // Item 0 is the selfie locked without premium; tapping it shows a dialog whose noThanksTv
        // view, in this flow, opens the premium screen.
        tapView(item(0));
        tapView(ShadowDialog.getLatestDialog().findViewById(R.id.noThanksTv));
        assertEquals(R.id.premiumFragment, at());

        back();
        assertEquals(R.id.talviTecListFragment, at());
    }

    @Test
    public void fromTheIntruderSetupScreenBackReturnsThere() throws Exception {
        gallery();
        // Back from the list lands on talviTecFragment, the screen that holds the premium_bg
        // entry.
        tap(R.id.appbar_back_btn);
        assertEquals(R.id.talviTecFragment, at());
        tap(R.id.premium_bg);
        assertEquals(R.id.premiumFragment, at());

        back();
        assertEquals(R.id.talviTecFragment, at());
    }

    @Test
    public void subscribeStartsThePurchaseAndUnpaidTheAdsAndTheLockStay() throws Exception {
        savedSelfies(4);
        home();
        tap(R.id.appbar_premium_btn);
        // Cleared so that only messages logged from the subscribe tap can satisfy the checks
        // below.
        ShadowLog.clear();

        tap(R.id.subscribeLayout);

        // The selected weekly row maps to the plan tag weeklyOffer.
        assertTrue(logged("BillingUtils", "Purchased with plan weeklyOffer"));
        // The store is not there: the app's billing error handler hears it.
        assertTrue(logged("BillingErrorHandler", "CLIENT_NOT_READY"));
        assertFalse(BillingUtils.hasPremium);
        back();
        chargerScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nativeAdMainContainer).getVisibility());
        back();
        // Opens the selfie list from home; without premium the oldest selfie keeps its blur
        // overlay.
        tap(R.id.talviTecDetector);
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.blurImage).getVisibility());
    }

    @Test
    public void aPurchaseTurnsPremiumOnHidesTheAdsAndOpensTheLockedSelfies() throws Exception {
        File oldest = savedSelfies(4);
        home();

        // The purchase, marked by the test in the one premium state every check reads.
        BillingUtils.hasPremium = true;

        chargerScreen();
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAdMainContainer).getVisibility());
        // Counted before arming, so the check below can prove that exactly one dialog (the confirm
        // dialog) appeared and no ad dialog did.
        int shownBefore = ShadowDialog.getShownDialogs().size();
        arm();
        // Armed at once: no premium screen, no full-screen ad.
        assertEquals(R.id.sensorFragment, at());
        // The pref is written in the background.
        for (int i = 0; i < 60 && !PrefsManager.getBooleanPref(app, "ChargerDetection"); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(PrefsManager.getBooleanPref(app, "ChargerDetection"));
        assertEquals("only the confirm dialog", shownBefore + 1, ShadowDialog.getShownDialogs().size());

        back();
        tap(R.id.talviTecDetector);
        // With premium, the blur over the oldest selfie is gone and tapping it opens the preview
        // directly.
        assertEquals(View.GONE, item(0).findViewById(R.id.blurImage).getVisibility());
        tapView(item(0));
        assertEquals(R.id.previewTalviTecFragment, at());
        // The preview receives the path of the oldest file as its imagePath argument.
        assertEquals(oldest.getAbsolutePath(), nav().getCurrentBackStackEntry().getArguments().getString("imagePath"));
    }

    // ---- the rules ----

    @Test
    public void eachPlanRowIsChosenAloneAndSubscribesToItsOwnPlan() {
        home();
        tap(R.id.appbar_premium_btn);

        tap(R.id.crb2);
        assertTrue(row(R.id.crb2).btnIsSelected);
        assertFalse(row(R.id.crb1).btnIsSelected);
        // Cleared before each subscribe tap so that the log from the previous plan cannot match
        // the next check.
        ShadowLog.clear();
        tap(R.id.subscribeLayout);
        assertTrue(logged("BillingUtils", "Purchased with plan monthlyOffer"));

        tap(R.id.crb3);
        // Selecting the yearly row deselects the monthly one, so only one row is selected at any
        // time.
        assertFalse(row(R.id.crb2).btnIsSelected);
        ShadowLog.clear();
        tap(R.id.subscribeLayout);
        assertTrue(logged("BillingUtils", "Purchased with plan yearlyOffer"));
    }

    @Test
    public void atStartTheBillingHelperAsksTheStoreAndWithoutAnAnswerTheUserStaysUnpaid() {
        home();
        // The billing helper runs at app start; its failure to reach the store is logged without
        // any tap.
        assertTrue(logged("BillingErrorHandler", "CLIENT_NOT_READY"));
        assertFalse(BillingUtils.hasPremium);
    }

    @Test
    public void theStoresRemoveAdsPurchaseIsTheOnePremiumState() throws Exception {
        // Store JSON for an acknowledged remove_ads purchase with purchaseState 0.
        Purchase removeAds = new Purchase("{\"productId\":\"remove_ads\",\"purchaseToken\":\"t1\","
                + "\"purchaseState\":0,\"acknowledged\":true}", "");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

        // What the store answers to the app's own billing client at start.
        new PurchaseUpdateListener(new BillingManager(app), app).onQueryPurchasesResponse(ok, Collections.singletonList(removeAds));

        assertTrue(BillingUtils.hasPremium);
    }

    // ---- helpers ----

    private void home() {
        // Launches through StartTest, waits up to 30 s for the splash to give way and requires
        // home as the next destination.
        activity = StartTest.launch().get();
        assertEquals(R.id.homeFragment, StartTest.waitWhileOn(activity, R.id.splashFragment, Duration.ofSeconds(30)));
        // One more second of looper time lets the home screen finish its posted work before the
        // first tap.
        idle(1000);
    }

    /** From home, the charger card; the ad shown on the way is closed. */
    private void chargerScreen() {
        tap(R.id.charger_detection_new);
        assertEquals(R.id.sensorFragment, at());
        closeAds();
    }

    /** Activate, then Activate in the confirm dialog. */
    private void arm() {
        tap(R.id.activateSensor);
        tapIn(ShadowDialog.getLatestDialog(), R.id.activateBtn);
    }

    private void gallery() throws InterruptedException {
        home();
        tap(R.id.talviTecDetector);
        assertEquals(R.id.talviTecListFragment, at());
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private int at() {
        // The id of the current nav destination, compared against R.id values in the assertions.
        return nav().getCurrentDestination().getId();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock, running every task posted to run within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user's tap, once the app's shared click debounce has passed. */
    private void tap(int id) {
        tapView(activity.findViewById(id));
    }

    private void tapIn(Dialog dialog, int id) {
        tapView(dialog.findViewById(id));
    }

    /**
     * The 600 ms idle before the click puts it past the app's shared debounce. The pressed state
     * brackets performClick the way a finger does, performClick must return true (a click listener
     * was called), and the second idle lets navigation finish before the caller looks.
     */
    private static void tapView(View view) {
        idle(600);
        view.setPressed(true);
        assertTrue(view.performClick());
        view.setPressed(false);
        idle(1000);
    }

    private void back() {
        idle(100);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
    }

    /** Lets a few seconds pass, closing the stand-in's full-screen ads. */
    private void closeAds() {
        for (int waited = 0; waited < 5000; waited += 100) {
            idle(100);
            Dialog ad = ShadowDialog.getLatestDialog();
            if (ad != null && ad.isShowing() && ad.findViewById(R.id.activateBtn) == null) {
                ad.dismiss();
            }
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The generic findViewById returns a CustomRadioButton whose public fields btnIsSelected,
     * offerTextView and titleTextView the tests read directly.
     */
    private CustomRadioButton row(int id) {
        return activity.findViewById(id);
    }

    private String title(int id) {
        return row(id).titleTextView.getText().toString();
    }

    private boolean logged(String tag, String part) {
        // True if any message logged under the tag contains the given part.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(part));
    }

    /** Selfies already saved, one minute apart; returns the oldest, the one locked without premium. */
    private File savedSelfies(int count) throws Exception {
        // Files go to filesDir/Intruders as intruder_1000.jpg up to intruder_(999+count).jpg, each
        // a 64x48 JPEG saved at quality 90.
        File dir = new File(app.getFilesDir(), "Intruders");
        dir.mkdirs();
        File oldest = null;
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "intruder_" + (1000 + i) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // File i is stamped a fixed base time plus i minutes, so with count 4 the first file
            // is three minutes older than the last. With count 0, null is returned.
            file.setLastModified(1_700_000_000_000L + i * 60_000L);
            if (oldest == null) {
                oldest = file;
            }
        }
        return oldest;
    }

    private View item(int position) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // Waits for at least four items whatever position is asked for, for up to 50 rounds of 100
        // ms real sleep plus 100 ms of looper time.
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(100);
            idle(100);
        }
        // Measures and lays out the grid at 1080x1920 by hand so view holders are bound before one
        // is looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // If no holder is laid out for the position, the lookup returns null and the dereference
        // throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
