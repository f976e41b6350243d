/*
 * Builds the TensorFlow Lite audio classifier for a SoundClassifier from its context, its model
 * file name and the options held in its inputTensor lazy. Any failure is logged under the tag of
 * the listener's service and yields null, and that logging path needs listener to be non-null.
 */
package app.alarm

import org.tensorflow.lite.task.audio.classifier.AudioClassifier

class AudioClassifierFactory(val owner: SoundClassifier) : () -> AudioClassifier? {
    override fun invoke(): AudioClassifier? {
        return try {
            val context = owner.context
            val fileName = owner.modelFileName
            val options = owner.inputTensor.value as AudioClassifier.AudioClassifierOptions
            AudioClassifier.createFromFileAndOptions(context, fileName, options)
        } catch (e: Exception) {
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
