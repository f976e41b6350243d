package app.alarm

import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import org.tensorflow.lite.task.core.TaskJniUtils
import providers.ClassifierInitTask

/**
 * Builds the classifier from an asset model with options from owner.inputTensor; any exception
 * gives null, so callers must handle null.
 */
class AudioClassifierFactory(val owner: SoundClassifier) : () -> AudioClassifier? {
    override fun invoke(): AudioClassifier? {
        return try {
            val context = owner.context
            val fileName = owner.modelFileName
            val options = owner.inputTensor.value as AudioClassifier.AudioClassifierOptions
            val initializer = org.tensorflow.lite.task.audio.classifier.a_2()
            // use closes the asset file descriptor as soon as native initialization returns or
            // throws.
            val nativeHandle = context.assets.openFd(fileName).use { fileDescriptor ->
                TaskJniUtils.a(
                    ClassifierInitTask(
                        initializer,
                        fileDescriptor,
                        options,
                        28
                    )
                )
            }
            AudioClassifier(nativeHandle)
        } catch (e: Exception) {
            // Logging needs owner.listener; if it is null, the !! throws from this catch instead
            // of returning null.
            val listener = owner.listener!!
            val tag = listener.service.tag
            android.util.Log.d(
                tag,
                "AudioClassification: Error: " + "Audio Classifier failed to initialize. See error logs for details"
            )
            null
        }
    }
}
