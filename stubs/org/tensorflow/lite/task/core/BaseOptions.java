// Stand-in for TensorFlow Lite Task Library's BaseOptions (tensorflow-lite-task-audio, not served here): the thread count setting.
package org.tensorflow.lite.task.core;

public class BaseOptions {

    private final int numThreads;

    private BaseOptions(int numThreads) {
        this.numThreads = numThreads;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getNumThreads() {
        return numThreads;
    }

    public static class Builder {
        private int numThreads = -1;

        public Builder setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions(numThreads);
        }
    }
}
