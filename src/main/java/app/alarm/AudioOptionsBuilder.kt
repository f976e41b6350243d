package app.alarm

import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import org.tensorflow.lite.task.core.BaseOptions

/**
 * Builds classifier options from owner.threshold, owner.maxResults and the base options held in
 * owner.interpreter.
 */
class AudioOptionsBuilder(val owner: SoundClassifier) : () -> Any {
    override fun invoke(): Any {
        val resultLimit = owner.maxResults
        // Only 0 is rejected here; negative values pass through.
        if (resultLimit == 0) {
            throw IllegalArgumentException("maxResults cannot be 0.")
        }
        val baseOptionsSource = owner.interpreter.value as BaseOptions.Builder
        return AudioClassifier.AudioClassifierOptions.builder()
            .setBaseOptions(baseOptionsSource.build())
            .setMaxResults(resultLimit)
            .setScoreThreshold(owner.threshold)
            .build()
    }
}
