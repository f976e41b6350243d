/*
 * Assembles AudioClassifierOptions from a SoundClassifier's settings: score threshold, result cap
 * and base options.
 */
package app.alarm

import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import org.tensorflow.lite.task.core.BaseOptions

class AudioOptionsBuilder(val owner: SoundClassifier) : () -> Any {
    override fun invoke(): Any {
        val optionsBuilder = AudioClassifier.AudioClassifierOptions.builder()
        val baseOptionsBuilder = BaseOptions.builder()
        // The -1 thread count and -1 result cap set here are replaced further down: the cap by
        // owner.maxResults, and the base options by the builder held in owner.interpreter.
        val numThreads: Int = -1
        baseOptionsBuilder.setNumThreads(numThreads)
        val baseOptions = baseOptionsBuilder.build()
        optionsBuilder.setBaseOptions(baseOptions)

        val maxResults: Int = -1
        val maxResults1: Int = maxResults
        optionsBuilder.setMaxResults(maxResults1)
        optionsBuilder.setScoreThreshold(owner.threshold)
        val resultLimit = owner.maxResults
        // A cap of 0 throws IllegalArgumentException before any options are built; other values,
        // such as -1 or 3, pass through unchanged.
        if (resultLimit == 0) {
            throw IllegalArgumentException("maxResults cannot be 0.")
        }
        optionsBuilder.setMaxResults(resultLimit)
        val baseOptionsSource = owner.interpreter.value as BaseOptions.Builder

        optionsBuilder.setBaseOptions(baseOptionsSource.build())
        return optionsBuilder.build()
    }
}
