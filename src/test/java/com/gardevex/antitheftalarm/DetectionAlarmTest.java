/*
 * End-to-end Robolectric checks of arming detections and ringing the alarm, run on a phone set up
 * in phone(): onboarding prefs set, permissions granted, an accelerometer, a proximity sensor, a
 * camera "0" with a flash, media info for tones 1 to 5 and a sticky battery broadcast at 60%. Each
 * test drives the UI with openDetection, arm, tap and pass, hands recorded startService intents to
 * a ServiceController through runStartedServices, and picks up the activity the alarm starts with
 * alarmScreen. The fields service, startId and screen carry state between these helpers. A
 * detection must be armed before it is triggered, and runStartedServices must follow any step that
 * starts or stops the service. The static ringing and torchBlinks are shared with SettingsTest.
 */
package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.alarm.AlarmUtils;
import app.alarm.RingtoneController;
import app.alarm.UiHelpers;
import app.nativead.NativeAdHelper;

/**
 * The detections and the alarm, from the start: a detection is armed on its screen, the service
 * watches for it, a detection rings the alarm screen with the chosen tone and the torch, and
 * stopping the alarm silences both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetectionAlarmTest {
    /**
     * The shadowed system services taken from this application let the tests inject sensor events,
     * set torch and headset state and read back what the app did.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Created and registered in phone(); move and near send their events from these exact
     * instances, so listeners registered for them receive the events.
     */
    private Sensor accelerometer;
    private Sensor proximity;
    /**
     * Null while no service runs, and set back to null once the service has stopped itself, so the
     * tests assert null to mean the service ended.
     */
    private ServiceController<SensorDetectionService> service;
    /**
     * Incremented on each startCommand so every delivered intent gets a new start id, as the
     * system gives.
     */
    private int startId;
    /**
     * The current app screen; alarmScreen destroys it before building the activity the alarm
     * opened.
     */
    private ActivityController<MainActivity> screen;

    /** A phone as the user has it: onboarding done, permissions given, sensors and a torch. */
    @Before
    public void phone() {
        // commit writes synchronously, so the app reads these flags on launch and, as
        // openDetection asserts, the splash leads straight to home.
        app.getSharedPreferences("AntiTheftPref", 0).edit()
                .putBoolean("SelectLanguage", true).putBoolean("NewFeatureDialog", true).commit();
        // With these granted and overlays allowed, activation goes straight to the confirm dialog;
        // the last test turns overlays off to see the permission dialog instead.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(proximity);
        // A back camera that reports a flash, so the app has a torch to blink; torchBlinks reads
        // camera "0".
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        // Robolectric's ShadowMediaPlayer rejects a data source it has no media info for, so each
        // tone URI the app can play gets a 3000 ms clip with no preparation delay.
        for (int tone = 1; tone <= 5; tone++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, AlarmUtils.soundUri(tone, app)),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        // Sticky, so a battery receiver registered later still gets a level; 60% rather than 100%
        // because a full battery is refused on arming.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 60));
        // Every test starts with the torch off; setTorchMode declares a checked
        // CameraAccessException, which is turned into a failed test.
        try {
            cameras.setTorchMode("0", false);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The app's statics outlive a test; the clock does not.
        UiHelpers.lastActionTime = 0L;
        UiHelpers.isLocked = false;
    }

    /**
     * RingtoneController keeps its player in a static field, so a ringing tone would otherwise
     * carry into the next test.
     */
    @After
    public void silence() {
        RingtoneController.stop();
    }

    // ---- what the user does ----

    /** Starts the app from the launcher and opens the card's detection screen from home. */
    private MainActivity openDetection(int cardId) {
        // Waits up to 30 s for the splash to move on; with the onboarding prefs set, home is
        // expected.
        screen = StartTest.launch();
        MainActivity activity = screen.get();
        assertEquals(R.id.homeFragment, StartTest.waitWhileOn(activity, R.id.splashFragment, Duration.ofSeconds(30)));
        tap(activity.findViewById(cardId));
        assertEquals(R.id.sensorFragment, destination(activity));
        return activity;
    }

    /** Activate, then Activate in the confirm dialog; the full-screen ad that follows is closed. */
    private void arm(MainActivity activity) {
        // Activate opens the confirm dialog; pass keeps it open because it has activateBtn.
        tap(activity.findViewById(R.id.activateSensor));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.activateBtn));
        // Three seconds let the confirm close and any ad that follows be dismissed by pass, then
        // the recorded startService reaches the service.
        pass(Duration.ofSeconds(3));
        runStartedServices();
        // The activation timer (5 seconds until one is chosen in Settings) runs out.
        pass(Duration.ofSeconds(5));
    }

    /**
     * performClick runs the listener at once; 600 ms of main-looper time then lets posted
     * navigation and dialogs appear.
     */
    private void tap(View view) {
        view.performClick();
        pass(Duration.ofMillis(600));
    }

    /** Lets time pass on the main thread (prefs are written on an IO thread); closes full-screen ads. */
    private void pass(Duration time) {
        // Idles in 100 ms steps; after each step the newest dialog is dismissed unless it is one
        // the tests work with: the confirm dialog, the tone picker or the permission dialog. Any
        // other showing dialog is taken as a full-screen ad.
        for (long waited = 0; waited < time.toMillis(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog ad = ShadowDialog.getLatestDialog();
            if (ad != null && ad.isShowing() && ad.findViewById(R.id.activateBtn) == null
                    && ad.findViewById(R.id.tone1) == null && ad.findViewById(R.id.btnOverlayAllow) == null) {
                ad.dismiss();
            }
        }
        settle();
    }

    private static void settle() {
        // A real 150 ms sleep gives background threads, such as the IO writes of prefs, time to
        // finish; idle then runs whatever they posted to the main thread.
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the app's startService calls to the service, as the system would; stopSelf ends it. */
    private void runStartedServices() {
        Intent intent;
        // Robolectric only records startService; this loop drains every recorded intent and skips
        // those for other services.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!SensorDetectionService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            // Lets prefs written while arming land before the service reads them.
            settle();
            // One controller is kept across starts, so a second arming reaches the same running
            // service, as the system would deliver onStartCommand again.
            if (service == null) {
                service = Robolectric.buildService(SensorDetectionService.class, intent).create();
            }
            service.startCommand(0, ++startId);
            // A service that called stopSelf is destroyed and forgotten, so service == null tells
            // a test the last detection was let go.
            if (shadowOf(service.get()).isStoppedBySelf()) {
                ServiceController<SensorDetectionService> ended = service;
                service = null;
                ended.destroy();
            }
        }
    }

    /** The alarm opens MainActivity from the service; the old task gives way to it. */
    private MainActivity alarmScreen() {
        // Runs pending main-thread work so the service's startActivity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the alarm opens the app", intent);
        // A second recorded start fails the test: the alarm must open the app once; the message
        // shows both intents' extras.
        Intent more = shadowOf(app).getNextStartedActivity();
        assertNull("opened once, not again with " + (more == null ? "" : more + " " + more.getExtras()) + " after " + intent.getExtras(), more);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The old screen is torn down first, as its task gives way to the alarm's.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        settle();
        // setup runs the activity to resumed with the alarm's intent; a further second lets its
        // navigation land.
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        pass(Duration.ofSeconds(1));
        return screen.get();
    }

    /**
     * z stays at 9.8, gravity on a phone lying flat; only x and y change between events. The idle
     * runs what the listener posted.
     */
    private void move(float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, y, 9.8f}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int destination(MainActivity activity) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        return nav.getCurrentDestination().getId();
    }

    private boolean ringing(int tone) {
        return ringing(app, tone);
    }

    /** Whether the alarm player plays the given tone (SettingsTest asks too). */
    static boolean ringing(Context app, int tone) {
        // False when no player exists or it is paused; otherwise the player's data source must be
        // the URI of exactly this tone.
        if (RingtoneController.mediaPlayer == null || !RingtoneController.mediaPlayer.isPlaying()) {
            return false;
        }
        DataSource source = shadowOf(RingtoneController.mediaPlayer).getDataSource();
        return source.equals(DataSource.toDataSource(app, AlarmUtils.soundUri(tone, app)));
    }

    private boolean torchBlinks() throws Exception {
        return torchBlinks(cameras);
    }

    /** Whether the torch of camera "0" changes within 400 ms (SettingsTest asks too). */
    static boolean torchBlinks(CameraManager cameras) throws Exception {
        // Compares the torch before and after 400 ms; a steady torch, on or off, gives false, so
        // tests also check getTorchMode for off.
        boolean first = shadowOf(cameras).getTorchMode("0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return shadowOf(cameras).getTorchMode("0") != first;
    }

    // ---- the jobs ----

    @Test
    public void motionRingsTheChosenToneWithTheTorchAndStopsAndArmsAgain() throws Exception {
        MainActivity activity = openDetection(R.id.motion_detection_new);
        // detectionAlarm opens the tone picker; tone 3 is picked and the screen is expected to say
        // so.
        tap(activity.findViewById(R.id.detectionAlarm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tone3));
        assertTrue(ScreenDump.texts(activity).contains("Tone 3 Selected"));
        // pass does not close the tone picker, so the test closes it before arming.
        ShadowDialog.getLatestDialog().dismiss();
        arm(activity);

        assertNotNull("the detection service runs", service);
        // The foreground notification's title shows the service is running in the foreground with
        // protection on.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.protection_enabled),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The first event at rest is the baseline; the second moves x by 1.5, which is expected to
        // ring, while armedDetectorsIgnoreWhatIsNoDetection expects steps of 0.4 on x and 0.3 on y
        // not to.
        move(0f, 0f);
        move(1.5f, 0f);
        MainActivity alarm = alarmScreen();
        assertEquals(R.id.sensorDetectedFragment, destination(alarm));
        ScreenDump.save(alarm, "detection-motion");
        assertTrue(ScreenDump.texts(alarm).contains(app.getString(R.string.motion_detection_occurred)));
        assertTrue("tone 3 rings", ringing(3));
        assertTrue("the torch blinks", torchBlinks());

        // Stopping the alarm starts the service again; runStartedServices delivers that, and with
        // nothing left armed the service stops itself.
        tap(alarm.findViewById(R.id.btnDeActivateDetection));
        runStartedServices();
        assertFalse(ringing(3));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse("the torch stays off", torchBlinks());
        assertEquals(R.id.sensorFragment, destination(alarm));
        assertNull("nothing left armed: the service ends", service);

        // The alarm screen is back on the detection screen, so arming again works from there; a
        // move of -1.5 on y must also ring.
        arm(alarm);
        assertNotNull(service);
        move(0f, 0f);
        move(0f, -1.5f);
        assertEquals(R.id.sensorDetectedFragment, destination(alarmScreen()));
        assertTrue(ringing(3));
    }

    /**
     * Arms the card's detection from the start, lets the phone do what the detection watches for,
     * and checks that the alarm screen rings tone 1 with its text; stopping silences it, and the
     * detection arms and rings again.
     */
    private void ringsAndStopsAndArmsAgain(int cardId, int occurredText, Runnable detection) {
        MainActivity activity = openDetection(cardId);
        // Two rounds: the second proves the detection can be armed and rings again after the first
        // alarm was stopped.
        for (int round = 1; round <= 2; round++) {
            arm(activity);
            assertNotNull("the detection service runs", service);
            detection.run();
            // The activity the alarm opened replaces the old one and is the one armed in the next
            // round.
            activity = alarmScreen();
            assertEquals("round " + round + ": " + ScreenDump.texts(activity), R.id.sensorDetectedFragment, destination(activity));
            assertTrue(ScreenDump.texts(activity).contains(app.getString(occurredText)));
            assertTrue("the tone rings", ringing(1));
            tap(activity.findViewById(R.id.btnDeActivateDetection));
            runStartedServices();
            assertFalse("stopped: silent", ringing(1));
            assertEquals(R.id.sensorFragment, destination(activity));
        }
    }

    /** A broadcast as the system sends it: battery, headset and Wi-Fi state are sticky, power plugs not. */
    private void broadcast(Intent intent) {
        // Power-disconnected is sent plain as the system does; the rest are sticky so receivers
        // registered later still get the current state.
        if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            app.sendBroadcast(intent);
        } else {
            app.sendStickyBroadcast(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chargerUnpluggedRings() {
        ringsAndStopsAndArmsAgain(R.id.charger_detection_new, R.string.charger_detection_occurred,
                () -> broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED)));
    }

    @Test
    public void headsetUnpluggedRings() {
        // The headset is plugged before arming, so the sticky state at arming says plugged.
        audio.setWiredHeadsetOn(true);
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ringsAndStopsAndArmsAgain(R.id.handsFree_detection, R.string.handsfree_detection_occurred, () -> {
            // Unplugging is the trigger; plugging back is made sticky without delivery so round
            // two arms with the headset in.
            audio.setWiredHeadsetOn(false);
            broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
            audio.setWiredHeadsetOn(true);
            app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        });
    }

    @Test
    public void takenOutOfThePocketRings() {
        ringsAndStopsAndArmsAgain(R.id.proximity_detection_new, R.string.proximity_detection_occurred, () -> {
            // Distance 0 is covered, as in a pocket; 5 uncovers it and is expected to ring.
            near(0f);
            near(5f);
        });
    }

    @Test
    public void batteryFullRings() {
        ringsAndStopsAndArmsAgain(R.id.battery_detection_new, R.string.battery_detection_occurred, () -> {
            // Level 100 is the trigger; the sticky level goes back to 60 without delivery so round
            // two is not refused as full.
            broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100));
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 60));
        });
    }

    @Test
    public void wifiChangeRings() {
        // A Wi-Fi state is made sticky before arming, so the state at arming is known and the
        // later broadcast is a change.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        ringsAndStopsAndArmsAgain(R.id.wifi_detection_new, R.string.wifi_detection_occurred,
                () -> broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)));
    }

    private void near(float distance) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {distance}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deactivatingADetectionDisarmsItAndTheServiceEndsWithTheLast() {
        // Arms motion, goes home and arms charger too, so the service watches two detections.
        MainActivity activity = openDetection(R.id.motion_detection_new);
        arm(activity);
        tap(activity.findViewById(R.id.appbar_back_btn));
        assertEquals(R.id.homeFragment, destination(activity));
        tap(activity.findViewById(R.id.charger_detection_new));
        arm(activity);

        // Stopping charger from its own screen leaves motion armed, so the service keeps running.
        tap(activity.findViewById(R.id.btnDeActivateDetection));
        runStartedServices();
        assertNotNull("motion is still armed", service);
        // Waits out the 5 s activation timer so a ring from the unplug could not be put down to
        // it; none is expected.
        pass(Duration.ofSeconds(5));
        broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertNull("charger no longer rings", shadowOf(app).getNextStartedActivity());

        // Back to motion's screen to disarm the last detection; the service then ends and
        // unregisters its accelerometer listener.
        tap(activity.findViewById(R.id.appbar_back_btn));
        tap(activity.findViewById(R.id.motion_detection_new));
        tap(activity.findViewById(R.id.btnDeActivateDetection));
        runStartedServices();
        assertNull("none left: the service ends", service);
        assertTrue("the accelerometer is let go", shadowOf(sensors).getListeners().isEmpty());
    }

    // ---- the rules the jobs rest on ----

    /** The service as the system starts it after the app armed these detections (prefs saved). */
    private void armedService(String... detections) {
        // Writes the detection flags the way arming saves them and starts the service, as the
        // system would restart it after the app armed these.
        android.content.SharedPreferences.Editor prefs = app.getSharedPreferences("AntiTheftPref", 0).edit();
        for (String detection : detections) {
            prefs.putBoolean(detection, true);
        }
        prefs.commit();
        app.startService(new Intent(app, SensorDetectionService.class));
        runStartedServices();
        // The activation timer (5 seconds until one is chosen in Settings) runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void pocketDetectionOnAPhoneWithoutTheSensorSaysSoAndTurnsItselfOff() {
        // Without the sensor, arming proximity is expected to show a toast and clear its own pref.
        shadowOf(sensors).removeSensor(proximity);
        // Android answers false to a listener for a sensor that is not there; the shadow needs telling.
        shadowOf(sensors).setForceListenersToFail(true);
        armedService("ProximityDetection");
        assertEquals(app.getString(R.string.proximity_sensor_not_available),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.content.SharedPreferences prefs = app.getSharedPreferences("AntiTheftPref", 0);
        // The app writes the pref on a background scope.
        for (int i = 0; i < 50 && prefs.getBoolean("ProximityDetection", true); i++) {
            settle();
        }
        assertFalse(prefs.getBoolean("ProximityDetection", true));
    }

    @Test
    public void aMoveInsideTheActivationTimerDoesNotRingAndMotionStaysArmed() {
        // Stored as the string "10"; armedService idles 5 s, leaving 5 of the 10 seconds during
        // which the first moves must not ring.
        app.getSharedPreferences("AntiTheftPref", 0).edit().putString("SensorStartTime", "10").commit();
        armedService("MotionDetection");
        move(0f, 0f);
        move(1.5f, 0f);
        assertNull("5 of the 10 seconds left: no alarm", shadowOf(app).getNextStartedActivity());
        // Once the other 5 s have passed, the same 1.5 move on x rings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        move(1.5f, 0f);
        move(0f, 0f);
        assertEquals(R.id.sensorDetectedFragment, destination(alarmScreen()));
    }

    @Test
    public void theDeactivateDelayCountsDownOnTheAlarmScreenBeforeTheToneRings() {
        // A 5 s delay before the tone, stored as a long; after the second in alarmScreen and one
        // more here, the shown count is expected between 1 and 4 with no tone yet.
        app.getSharedPreferences("AntiTheftPref", 0).edit().putLong("SensorDeactivateTime", 5).commit();
        armedService("MotionDetection");
        move(0f, 0f);
        move(1.5f, 0f);
        MainActivity alarm = alarmScreen();
        assertEquals(R.id.sensorDetectedFragment, destination(alarm));
        pass(Duration.ofSeconds(1));
        android.widget.TextView timer = alarm.findViewById(R.id.timer_text);
        int left = Integer.parseInt(timer.getText().toString());
        assertTrue("seconds left: " + left, left >= 1 && left <= 4);
        assertFalse("silent while the delay runs", ringing(1));
        // Five more seconds bring the count to 0 and the tone starts.
        pass(Duration.ofSeconds(5));
        assertEquals("0", timer.getText().toString());
        assertTrue(ringing(1));
    }

    @Test
    public void anAlarmStoppedInsideTheDelayStaysSilentAndWhatIsStillArmedRingsNext() throws Exception {
        // A 15 s delay with two detections armed; motion rings and is stopped after 2 s, well
        // inside the delay.
        app.getSharedPreferences("AntiTheftPref", 0).edit().putLong("SensorDeactivateTime", 15).commit();
        armedService("BatteryFullDetection", "MotionDetection");
        move(0f, 0f);
        move(1.5f, 0f);
        MainActivity alarm = alarmScreen();
        pass(Duration.ofSeconds(2));
        tap(alarm.findViewById(R.id.btnDeActivateDetection));
        runStartedServices();
        // Waiting past the whole delay shows the stopped alarm never starts its tone or torch.
        pass(Duration.ofSeconds(15));
        assertFalse("stopped: silent", ringing(1));
        assertFalse(torchBlinks());

        // Battery, still armed, rings next with its own text once its 15 s delay runs out.
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100));
        alarm = alarmScreen();
        assertTrue(ScreenDump.texts(alarm).contains(app.getString(R.string.battery_detection_occurred)));
        pass(Duration.ofSeconds(15));
        assertTrue(ringing(1));
    }

    @Test
    public void withAPinTheAlarmOpensThePinScreenForTheTriggeredAlarm() {
        // With a PIN, the alarm is expected to open the PIN screen with purpose "alarmTriggered",
        // not the start-of-app PIN prompt, while the tone already rings.
        app.getSharedPreferences("AntiTheftPref", 0).edit()
                .putBoolean("isPinCreated", true).putString("AuthenticationPin", "1234").commit();
        armedService("ChargerDetection");
        broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        MainActivity alarm = alarmScreen();
        NavController nav = Navigation.findNavController(alarm, R.id.nav_host_fragment);
        assertEquals(R.id.authenticationFragment, nav.getCurrentDestination().getId());
        assertEquals("alarmTriggered", nav.getCurrentBackStackEntry().getArguments().getString("purpose"));
        assertFalse(ScreenDump.texts(alarm).contains(app.getString(R.string.enter_pin_to_start_application)));
        assertTrue(ringing(1));
    }

    @Test
    public void theToneRingsAtTheSetVolumeAndTheTorchStaysOffWithoutFlashWhileRinging() throws Exception {
        // Volume 6, no flash while ringing and tone 4 for battery full; the saved 6 is expected to
        // give a player volume of 0.4.
        app.getSharedPreferences("AntiTheftPref", 0).edit()
                .putInt("ringtoneVolume", 6).putBoolean("isFlashWhileRinging", false)
                .putString("BatteryFullDetectionRingtone", "tone4").commit();
        armedService("BatteryFullDetection");
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100));
        alarmScreen();
        assertTrue(ringing(4));
        assertEquals(0.4f, shadowOf(RingtoneController.mediaPlayer).getLeftVolume(), 0.001f);
        assertFalse(torchBlinks());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void aSavedVolumeOf0RingsAtTheFullBarThatSettingsShows() {
        // A saved 0 is expected to ring at full volume, 1.0.
        app.getSharedPreferences("AntiTheftPref", 0).edit().putInt("ringtoneVolume", 0).commit();
        armedService("ChargerDetection");
        broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        alarmScreen();
        assertEquals(1f, shadowOf(RingtoneController.mediaPlayer).getLeftVolume(), 0.001f);
    }

    @Test
    public void theMotionScreenLeavesTheNativeAdsTheirButtonColour() {
        // Earlier tests' purchase and native-ad loads outlive their apps here, not across process starts.
        billing.BillingUtils.hasPremium = false;
        // Clears the native-ad loader's static state so this test's screens load their own ad.
        NativeAdHelper.loading = false;
        NativeAdHelper.loadFailed = false;
        NativeAdHelper.cachedAd = null;
        MainActivity activity = openDetection(R.id.motion_detection_new);
        // Home, then the menu, then its language screen, where the native ad's placeholder text is
        // expected.
        tap(activity.findViewById(R.id.appbar_back_btn));
        tap(activity.findViewById(R.id.appbar_menu_btn));
        tap(activity.findViewById(R.id.language_layout));
        pass(Duration.ofSeconds(2));
        assertTrue(ScreenDump.texts(activity), ScreenDump.texts(activity).contains("A plain ad"));
    }

    @Test
    public void armedDetectorsIgnoreWhatIsNoDetection() {
        // Each armed detection gets input that is not its trigger: small moves, a far proximity
        // reading, the headset plugged again and a battery at 99%.
        audio.setWiredHeadsetOn(true);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        armedService("MotionDetection", "ProximityDetection", "HandsFreeDetection", "WifiDetection", "BatteryFullDetection");
        move(0f, 0f);
        move(0.4f, 0.3f);
        move(0.8f, 0.6f);
        near(5f);
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 99));
        shadowOf(Looper.getMainLooper()).idle();
        // No activity started and no player ever created means nothing rang.
        assertNull("no alarm", shadowOf(app).getNextStartedActivity());
        assertNull(RingtoneController.mediaPlayer);
    }

    @Test
    public void activationAsksForMissingPermissionsAndRefusesAFullBattery() {
        // With overlays refused, Activate is expected to open the permission dialog with its
        // overlay button, not the confirm dialog.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = openDetection(R.id.battery_detection_new);
        tap(activity.findViewById(R.id.activateSensor));
        Dialog permissions = ShadowDialog.getLatestDialog();
        assertTrue(permissions.isShowing());
        assertNull("no confirm dialog yet", permissions.findViewById(R.id.activateBtn));
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.btnOverlayAllow).getVisibility());
        permissions.dismiss();

        ShadowSettings.setCanDrawOverlays(true);
        // With permissions back but a battery at 100%, arming battery-full is refused with a toast
        // and no service is kept running.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100));
        arm(activity);
        assertEquals(app.getString(R.string.you_already_have_full_battery),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull("not armed", service);
    }
}
