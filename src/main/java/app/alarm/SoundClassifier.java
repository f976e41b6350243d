package app.alarm;

import android.content.Context;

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
}
