// Stand-in for TensorFlow Lite Support's TensorAudio (tensorflow-lite-support, not served here): a ring buffer holding the latest audio samples.
package org.tensorflow.lite.support.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.util.Objects;

public class TensorAudio {

    private final TensorAudioFormat format;
    // Oldest sample first; each load shifts the older samples out.
    private final float[] samples;

    private TensorAudio(TensorAudioFormat format, int sampleCounts) {
        this.format = format;
        this.samples = new float[sampleCounts * format.getChannels()];
    }

    public static TensorAudio create(TensorAudioFormat format, int sampleCounts) {
        return new TensorAudio(format, sampleCounts);
    }

    public TensorAudioFormat getFormat() {
        return format;
    }

    /** A copy of the buffer, oldest sample first, values near -1..1. */
    public synchronized float[] getSamples() {
        return samples.clone();
    }

    public synchronized void load(float[] src, int offsetInFloat, int sizeInFloat) {
        // The library also rejects a size that is not a multiple of the channel count, but this
        // stub accepts any size that fits within src.
        if (offsetInFloat < 0 || sizeInFloat < 0 || offsetInFloat + sizeInFloat > src.length) {
            throw new IllegalArgumentException("Index out of range. offset (" + offsetInFloat + ") + size (" + sizeInFloat
                    + ") should <= newData.length (" + src.length + ")");
        }
        int n = Math.min(sizeInFloat, samples.length);
        System.arraycopy(samples, n, samples, 0, samples.length - n);
        System.arraycopy(src, offsetInFloat + sizeInFloat - n, samples, samples.length - n, n);
    }

    /**
     * Reads what the recorder has ready without blocking, at most what this buffer holds (older
     * samples would be shifted out at once); returns the number of samples read or an AudioRecord
     * error.
     */
    public int load(AudioRecord record) {
        if (record.getChannelCount() != format.getChannels() || record.getSampleRate() != format.getSampleRate()) {
            throw new IllegalArgumentException("Incompatible audio format.");
        }
        // This stub reads at most its own length, whereas the library reads up to the recorder's
        // whole buffer (channel count times its buffer size in frames) and lets the oldest samples
        // drop.
        int size = samples.length;
        int read;
        if (record.getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT) {
            float[] buffer = new float[size];
            read = record.read(buffer, 0, size, AudioRecord.READ_NON_BLOCKING);
            if (read > 0) {
                load(buffer, 0, read);
            }
        } else if (record.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) {
            short[] buffer = new short[size];
            read = record.read(buffer, 0, size, AudioRecord.READ_NON_BLOCKING);
            float[] converted = new float[Math.max(read, 0)];
            for (int i = 0; i < converted.length; i++) {
                converted[i] = buffer[i] / 32767f;
            }
            load(converted, 0, converted.length);
        } else {
            throw new IllegalArgumentException("Unsupported encoding. Requires ENCODING_PCM_16BIT or ENCODING_PCM_FLOAT.");
        }
        return read;
    }

    public static final class TensorAudioFormat {
        private final int channels;
        private final int sampleRate;

        private TensorAudioFormat(int channels, int sampleRate) {
            this.channels = channels;
            this.sampleRate = sampleRate;
        }

        public static Builder builder() {
            return new Builder();
        }

        public int getChannels() {
            return channels;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TensorAudioFormat && ((TensorAudioFormat) o).channels == channels
                    && ((TensorAudioFormat) o).sampleRate == sampleRate;
        }

        @Override
        public int hashCode() {
            return Objects.hash(channels, sampleRate);
        }

        public static final class Builder {
            private int channels = 1;
            private int sampleRate;

            public Builder setChannels(int channels) {
                this.channels = channels;
                return this;
            }

            public Builder setSampleRate(int sampleRate) {
                this.sampleRate = sampleRate;
                return this;
            }

            public TensorAudioFormat build() {
                if (channels <= 0 || sampleRate <= 0) {
                    throw new IllegalArgumentException("Number of channels and sample rate should be positive.");
                }
                return new TensorAudioFormat(channels, sampleRate);
            }
        }
    }
}
