package app.alarm;

import android.content.Context;
import android.media.AudioRecord;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import antitheft.detection.ServiceHolder;

public final class SoundClassifier {

    public final Context context;
    public final ServiceHolder listener;
    public final String modelFileName;
    public final float threshold;
    public final int maxResults;
    public final int numThreads;
    public final kotlin.Lazy interpreter;
    public final kotlin.Lazy inputTensor;
    public final kotlin.Lazy outputTensor;
    public final kotlin.Lazy audioRecord;
    public final kotlin.Lazy classifierState;
    public final kotlin.Lazy resultBuffer;

    /**
     * The settings are assigned before the lazy calls because those factories receive this. Moving
     * the settings below would expose unset fields if a factory ran early.
     */
    public SoundClassifier(Context context, ServiceHolder listener) {
        this.context = context;
        this.listener = listener;
        this.modelFileName = "yamnet.tflite";
        this.threshold = 0.4F;
        this.maxResults = 3;
        this.numThreads = 2;
        // The int argument tells the providers apart. Each of 0 to 3 is used for exactly one
        // field.
        this.interpreter = kotlin.LazyKt.lazy(new LazyAudioProvider(this, 0));
        this.inputTensor = kotlin.LazyKt.lazy(new AudioOptionsBuilder(this));
        this.outputTensor = kotlin.LazyKt.lazy(new AudioClassifierFactory(this));
        this.audioRecord = kotlin.LazyKt.lazy(new LazyAudioProvider(this, 3));
        this.classifierState = kotlin.LazyKt.lazy(new LazyAudioProvider(this, 2));
        this.resultBuffer = kotlin.LazyKt.lazy(new LazyAudioProvider(this, 1));
    }

    private final ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) LazyFactory.threadPoolProvider.invoke();
    private ScheduledFuture<?> classification;

    /**
     * Starts the microphone and classifies what it heard every half second (the tick is
     * resultBuffer, TaskDispatcher tag 20). A second start while listening does nothing.
     */
    public final synchronized void start() {
        AudioRecord record = (AudioRecord) classifierState.getValue();
        if (record == null || classification != null) {
            return;
        }
        record.startRecording();
        classification = executor.scheduleAtFixedRate((Runnable) resultBuffer.getValue(), 500L, 500L, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops the classification tick and frees the microphone and the tick's thread; a stopped
     * classifier is not started again (the service makes a new one).
     */
    public final synchronized void stop() {
        if (classification != null) {
            classification.cancel(false);
            classification = null;
        }
        AudioRecord record = (AudioRecord) classifierState.getValue();
        if (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            record.stop();
        }
        if (record != null) {
            record.release();
        }
        executor.shutdown();
    }
}
