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
    public final lg.m_2 labelMap;
    public final lg.m_2 interpreter;
    public final lg.m_2 inputTensor;
    public final lg.m_2 outputTensor;
    public final lg.m_2 audioRecord;
    public final lg.m_2 classifierState;
    public final lg.m_2 resultBuffer;

    /**
     * The settings are assigned before the g0 calls because those factories receive this. Moving
     * the settings below would expose unset fields if a factory ran early.
     */
    public SoundClassifier(Context context, ServiceHolder listener) {
        this.context = context;
        this.listener = listener;
        this.modelFileName = "yamnet.tflite";
        this.threshold = 0.4F;
        this.maxResults = 3;
        this.numThreads = 2;
        this.labelMap = q4.a_2.g0(ClassifierLambdas.labelMapInitializer);
        // The int argument tells the providers apart. Each of 0 to 3 is used for exactly one
        // field.
        this.interpreter = q4.a_2.g0(new LazyAudioProvider(this, 0));
        this.inputTensor = q4.a_2.g0(new AudioOptionsBuilder(this));
        this.outputTensor = q4.a_2.g0(new AudioClassifierFactory(this));
        this.audioRecord = q4.a_2.g0(new LazyAudioProvider(this, 3));
        this.classifierState = q4.a_2.g0(new LazyAudioProvider(this, 2));
        this.resultBuffer = q4.a_2.g0(new LazyAudioProvider(this, 1));
    }
}
