// Stand-in for TensorFlow Lite Support's Category (tensorflow-lite-support, not served here): a label with its score.
package org.tensorflow.lite.support.label;

public final class Category {

    private final String label;
    private final float score;

    public Category(String label, float score) {
        this.label = label;
        this.score = score;
    }

    public String getLabel() {
        return label;
    }

    public float getScore() {
        return score;
    }
}
