// Stand-in for TensorFlow Lite Task Audio's Classifications (tensorflow-lite-task-audio, not served here): the categories of one classification head.
package org.tensorflow.lite.task.audio.classifier;

import org.tensorflow.lite.support.label.Category;

import java.util.Collections;
import java.util.List;

public final class Classifications {

    private final List<Category> categories;

    Classifications(List<Category> categories) {
        this.categories = Collections.unmodifiableList(categories);
    }

    /** Highest score first. */
    public List<Category> getCategories() {
        return categories;
    }
}
