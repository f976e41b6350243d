/*
 * Supplies one of a SoundClassifier's lazily built audio objects, chosen by switchIndex. Index 0
 * gives a BaseOptions builder with the owner's thread count, 1 gives a TaskDispatcher on the owner
 * with 20, 2 gives an AudioRecord from the classifier in outputTensor, and any other index gives a
 * TensorAudio input from that classifier.
 */
package app.alarm

import com.applovin.adview.TaskDispatcher
import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import org.tensorflow.lite.task.core.BaseOptions

class LazyAudioProvider(val owner: SoundClassifier, val switchIndex: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (switchIndex) {
            0 -> {
                val audioClassifierBase = BaseOptions.builder()
                audioClassifierBase.setNumThreads(owner.numThreads)
                return audioClassifierBase
            }

            1 -> {
                return TaskDispatcher(owner, 20)
            }

            2 -> {
                // A missing classifier and an exception while creating the recorder both give
                // null; the same holds for the TensorAudio path below.
                try {
                    return (owner.outputTensor.value as AudioClassifier?)?.createAudioRecord()
                } catch (e: Exception) {
                }
                return null
            }

            else -> {

            }
        }

        var result: Any? = null
        try {
            result = (owner.outputTensor.value as AudioClassifier?)?.createInputTensorAudio()
        } catch (e: Exception) {
        }

        return result

    }
}
