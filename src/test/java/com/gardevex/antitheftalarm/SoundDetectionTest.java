package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;

import app.alarm.PrefsManager;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntToDoubleFunction;

/**
 * Clap and whistle detection: the detection service listens to the microphone (Robolectric's
 * AudioRecord, fed here with made-up sound) and rings the alarm for a whistle or for claps.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundDetectionTest {

    private static final int RATE = 16000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<AudioRecord> microphones = new CopyOnWriteArrayList<>();
    private final AtomicInteger reads = new AtomicInteger();
    private volatile IntToDoubleFunction sound = i -> 0;
    private ServiceController<SensorDetectionService> service;

    /** The microphone hears sound at sample i, as fast as the app reads it. */
    @Before
    public void microphone() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtomicInteger next = new AtomicInteger();
        ShadowAudioRecord.setSourceProvider(record -> {
            if (!microphones.contains(record)) {
                microphones.add(record);
            }
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInFloatArray(float[] audioData, int offsetInFloats, int sizeInFloats, boolean isBlocking) {
                    reads.incrementAndGet();
                    for (int i = 0; i < sizeInFloats; i++) {
                        audioData[offsetInFloats + i] = (float) sound.applyAsDouble(next.getAndIncrement());
                    }
                    return sizeInFloats;
                }
            };
        });
    }

    @After
    public void stopService() {
        if (service != null) {
            app.getSharedPreferences("AntiTheftPref", 0).edit().clear().commit();
            service.destroy();
        }
        ShadowAudioRecord.clearSource();
    }

    /**
     * Switches a detection on or off as the app's screens do: its pref (written in the background),
     * then a start of the service.
     */
    private void setDetection(String detection, boolean on) throws InterruptedException {
        PrefsManager.setBooleanPref(app, detection, on);
        while (PrefsManager.getBooleanPref(app, detection) != on) {
            Thread.sleep(10);
        }
        if (service == null) {
            service = Robolectric.buildService(SensorDetectionService.class).create();
        }
        service.startCommand(0, 1);
        // The activation timer (5 seconds until one is chosen in Settings) runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Lets the classification tick run for up to the given real time; the main thread runs what it posts. */
    private String alarmWithin(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            String sensor = PrefsManager.getStringPref(app, "detectedSensor");
            if (sensor != null && !sensor.isEmpty()) {
                return sensor;
            }
        }
        return null;
    }

    /** Whether the microphone is recording and read over the next 0.7 s (more than one tick). */
    private boolean listening() throws InterruptedException {
        int before = reads.get();
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        return reads.get() > before
                && microphones.get(microphones.size() - 1).getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    /** A whistle at 1.8 kHz, its pitch wavering by 60 Hz five times a second, over a faint hiss. */
    private static IntToDoubleFunction whistle() {
        Random random = new Random(1);
        return i -> 0.3 * Math.sin(2 * Math.PI * 1800 * i / RATE - 60.0 / 5 * Math.cos(2 * Math.PI * 5 * i / RATE))
                + 0.003 * random.nextGaussian();
    }

    /** Claps three times a second: a loud burst of noise that dies away within a few ms, over a faint hiss. */
    private static IntToDoubleFunction claps() {
        Random random = new Random(2);
        int every = RATE * 35 / 100;
        return i -> 0.003 * random.nextGaussian()
                + (i % every < RATE / 20 ? 0.7 * Math.exp(-(i % every) / (0.008 * RATE)) * random.nextGaussian() : 0);
    }

    @Test
    public void aWhistleRingsTheWhistleAlarm() throws Exception {
        setDetection("whistle_detection", true);
        assertTrue(listening());

        sound = whistle();
        assertEquals("whistle_detection", alarmWithin(5000));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(MainActivity.alarmTriggered);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertEquals(R.id.sensorDetectedFragment, StartTest.waitWhileOn(activity, R.id.splashFragment, Duration.ofSeconds(10)));
        ScreenDump.save(activity, "sound-whistle-alarm");
        assertTrue(ScreenDump.texts(activity).contains("Whistle Detected"));
        // Listening ends with the alarm, and the microphone is freed.
        assertFalse(listening());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, microphones.get(0).getState());
    }

    @Test
    public void sharpClapsRingTheClapAlarm() throws Exception {
        setDetection("clap_detection", true);

        sound = claps();
        assertEquals("clap_detection", alarmWithin(5000));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void silenceAndSteadyNoiseRingNothing() throws Exception {
        setDetection("clap_detection", true);
        setDetection("whistle_detection", true);

        assertNull(alarmWithin(1500));
        Random random = new Random(3);
        sound = i -> 0.1 * random.nextGaussian();
        assertNull(alarmWithin(2000));
        assertTrue(listening());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachDetectionAnswersOnlyToItsOwnSound() throws Exception {
        setDetection("clap_detection", true);
        sound = whistle();
        assertNull(alarmWithin(2000));

        setDetection("clap_detection", false);
        setDetection("whistle_detection", true);
        sound = claps();
        assertNull(alarmWithin(2000));
        assertTrue(listening());
    }

    @Test
    public void deactivatingStopsListening() throws Exception {
        setDetection("whistle_detection", true);
        setDetection("clap_detection", true);
        assertTrue(listening());
        assertEquals("one microphone however many sound detections", 1, microphones.size());

        setDetection("whistle_detection", false);
        assertTrue(listening());
        setDetection("clap_detection", false);
        assertFalse(listening());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, microphones.get(0).getState());

        sound = whistle();
        assertNull(alarmWithin(1500));
    }
}
