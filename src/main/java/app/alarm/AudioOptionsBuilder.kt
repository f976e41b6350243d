package app.alarm

import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import viewtraversal.SettingsBuilder
import java.util.ArrayList

/**
 * Builds classifier options from owner.threshold, owner.maxResults and the base options held in
 * owner.interpreter.
 */
class AudioOptionsBuilder(val owner: SoundClassifier) : () -> Any {
    override fun invoke(): Any {
        val optionsBuilder = org.tensorflow.lite.task.audio.classifier.b_2()
        val baseOptionsBuilder = SettingsBuilder(13)
        baseOptionsBuilder.delegate = ti.e_2.NONE
        val baseOptions = baseOptionsBuilder.build()
        val numThreads: Int = -1
        val missingProperties = if ((null == numThreads)) " numThreads" else ""
        if (!missingProperties.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missingProperties)
        } else {
            optionsBuilder.a = (ti.b_2(
                baseOptions, numThreads
            ))
        }
        val locale = "en"
        val locale1: String = locale
        optionsBuilder.b = locale1

        val maxResults: Int = -1
        val maxResults1: Int = maxResults
        optionsBuilder.c = maxResults1
        optionsBuilder.f = ArrayList()
        optionsBuilder.g = ArrayList()
        optionsBuilder.d = owner.threshold
        val scoreThresholdIsSet = true
        val scoreThresholdIsSet1 = scoreThresholdIsSet
        // Marks the score threshold as set so owner.threshold takes effect.
        optionsBuilder.e = scoreThresholdIsSet1
        val resultLimit = owner.maxResults
        // Only 0 is rejected here; negative values pass through.
        if (resultLimit == 0) {
            throw IllegalArgumentException("maxResults cannot be 0.")
        }
        // Replaces the -1 default set above with owner.maxResults.
        optionsBuilder.c = resultLimit
        val baseOptionsSource = owner.interpreter.value as ti.a_2

        // Replaces the base options assigned earlier, so only those from owner.interpreter reach
        // the result.
        optionsBuilder.a = baseOptionsSource.a()
        return AudioClassifier.AudioClassifierOptions(optionsBuilder)
    }
}
