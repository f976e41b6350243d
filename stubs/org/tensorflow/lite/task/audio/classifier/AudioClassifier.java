// Stand-in for TensorFlow Lite Task Audio's AudioClassifier (tensorflow-lite-task-audio, not served here): no model; classifies by its own signal analysis.
package org.tensorflow.lite.task.audio.classifier;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import org.tensorflow.lite.support.audio.TensorAudio;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.core.BaseOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Labels "Whistling", "Clapping", "Silence" and "Noise", scored 0..1 from the samples in the
 * input: 16 kHz mono, 15600 samples (0.975 s), the input size of the model it stands for.
 */
public class AudioClassifier {

    private static final int SAMPLE_RATE = 16000;
    private static final int INPUT_SAMPLES = 15600;

    private final AudioClassifierOptions options;

    private AudioClassifier(AudioClassifierOptions options) {
        this.options = options;
    }

    /** modelPath names the model the library would load; no file is read. */
    public static AudioClassifier createFromFile(Context context, String modelPath) {
        return new AudioClassifier(AudioClassifierOptions.builder().build());
    }

    public static AudioClassifier createFromFileAndOptions(Context context, String modelPath, AudioClassifierOptions options) {
        return new AudioClassifier(options);
    }

    public TensorAudio createInputTensorAudio() {
        return TensorAudio.create(TensorAudio.TensorAudioFormat.builder().setChannels(1).setSampleRate(SAMPLE_RATE).build(), INPUT_SAMPLES);
    }

    /** A microphone recorder (not started) in the input format, PCM float, buffering two inputs. */
    public AudioRecord createAudioRecord() {
        int channel = AudioFormat.CHANNEL_IN_MONO;
        int encoding = AudioFormat.ENCODING_PCM_FLOAT;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, channel, encoding), INPUT_SAMPLES * 4 * 2);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE, channel, encoding, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new IllegalStateException("AudioRecord failed to initialize");
        }
        return record;
    }

    public List<Classifications> classify(TensorAudio tensor) {
        float[] x = tensor.getSamples();
        int rate = tensor.getFormat().getSampleRate();
        // 10 ms frames: level, peak-to-level ratio, pitch from zero crossings (with a hysteresis
        // of half the level, so that noise does not add crossings) and periodicity at that pitch.
        int len = rate / 100;
        int n = x.length / len;
        float[] rms = new float[n];
        float[] crest = new float[n];
        float[] pitch = new float[n];
        float[] periodic = new float[n];
        double total = 0;
        int loudest = 0;
        for (int f = 0; f < n; f++) {
            int from = f * len;
            int to = from + len;
            double sum = 0;
            float peak = 0;
            for (int i = from; i < to; i++) {
                sum += x[i] * x[i];
                peak = Math.max(peak, Math.abs(x[i]));
            }
            total += sum;
            rms[f] = (float) Math.sqrt(sum / len);
            crest[f] = rms[f] > 0 ? peak / rms[f] : 0;
            int crossings = 0;
            int side = 0;
            for (int i = from; i < to; i++) {
                int s = x[i] > rms[f] / 2 ? 1 : x[i] < -rms[f] / 2 ? -1 : side;
                crossings += side != 0 && s != side ? 1 : 0;
                side = s;
            }
            pitch[f] = crossings * rate / (2f * len);
            int period = Math.round(rate / Math.max(pitch[f], 1f));
            for (int lag = Math.max(1, period - 1); lag <= period + 1 && lag < len; lag++) {
                periodic[f] = Math.max(periodic[f], correlation(x, from, to, lag));
            }
            loudest = rms[f] > rms[loudest] ? f : loudest;
        }
        float level = (float) Math.sqrt(total / Math.max(1, n * len));

        // Whistle: the longest run of loud periodic frames at 0.8-4 kHz whose pitch moves less than
        // 15% from frame to frame; 0.5 s of it scores 1.
        int run = 0;
        int longest = 0;
        for (int f = 0; f < n; f++) {
            boolean tone = rms[f] > 0.02f && periodic[f] > 0.6f && pitch[f] >= 800 && pitch[f] <= 4000;
            run = !tone ? 0 : run > 0 && Math.abs(pitch[f] - pitch[f - 1]) < 0.15f * pitch[f - 1] ? run + 1 : 1;
            longest = Math.max(longest, run);
        }
        float whistle = Math.min(1f, longest / 50f);

        // Clap: the loudest frame is loud, far above the median level, broadband and spiky, rose
        // within 20 ms and fell to a quarter within 100 ms. Twelve times the median scores 1.
        float[] sorted = rms.clone();
        Arrays.sort(sorted);
        float background = n > 0 ? Math.max(sorted[n / 2], 1e-4f) : 1e-4f;
        int p = loudest;
        boolean sharp = p >= 2 && p + 10 < n && rms[p] > 0.05f && rms[p] > 6 * background && crest[p] >= 2f
                && pitch[p] > 1000 && rms[p - 2] < rms[p] / 4 && rms[p + 10] < rms[p] / 4;
        float clap = sharp ? Math.min(1f, rms[p] / background / 12f) : 0f;

        float silence = Math.max(0f, 1f - level / 0.01f);
        float noise = level < 0.01f ? 0f : 1f - Math.max(whistle, clap);

        List<Category> categories = new ArrayList<>();
        for (Category category : new Category[] {new Category("Whistling", whistle), new Category("Clapping", clap),
                new Category("Silence", silence), new Category("Noise", noise)}) {
            if (category.getScore() >= options.scoreThreshold) {
                categories.add(category);
            }
        }
        categories.sort((a, b) -> Float.compare(b.getScore(), a.getScore()));
        if (options.maxResults > 0 && categories.size() > options.maxResults) {
            categories = categories.subList(0, options.maxResults);
        }
        return Collections.singletonList(new Classifications(categories));
    }

    /** Normalized correlation of x[from..to) with itself shifted by lag. */
    private static float correlation(float[] x, int from, int to, int lag) {
        double xy = 0;
        double xx = 0;
        double yy = 0;
        for (int i = from; i + lag < to; i++) {
            xy += x[i] * x[i + lag];
            xx += x[i] * x[i];
            yy += x[i + lag] * x[i + lag];
        }
        return xx > 0 && yy > 0 ? (float) (xy / Math.sqrt(xx * yy)) : 0f;
    }

    public static class AudioClassifierOptions {
        private final BaseOptions baseOptions;
        private final int maxResults;
        private final float scoreThreshold;

        private AudioClassifierOptions(Builder builder) {
            this.baseOptions = builder.baseOptions;
            this.maxResults = builder.maxResults;
            this.scoreThreshold = builder.scoreThreshold;
        }

        public static Builder builder() {
            return new Builder();
        }

        public BaseOptions getBaseOptions() {
            return baseOptions;
        }

        public static class Builder {
            private BaseOptions baseOptions = BaseOptions.builder().build();
            private int maxResults = -1;
            private float scoreThreshold = 0f;

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            /** A negative count means all results. */
            public Builder setMaxResults(int maxResults) {
                if (maxResults == 0) {
                    throw new IllegalArgumentException("maxResults cannot be 0.");
                }
                this.maxResults = maxResults;
                return this;
            }

            public Builder setScoreThreshold(float scoreThreshold) {
                this.scoreThreshold = scoreThreshold;
                return this;
            }

            public AudioClassifierOptions build() {
                return new AudioClassifierOptions(this);
            }
        }
    }
}
