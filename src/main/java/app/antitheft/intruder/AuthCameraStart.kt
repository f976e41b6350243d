/*
 * Takes one front-camera photo when run as a suspend block. It binds an image-capture use case to
 * the activity's lifecycle and writes the photo to a file under files/Intruders. Once the file is
 * saved, the capture time is formatted and handed to SaveLatestImage on the activity's scope.
 * MainActivity then restarts in a new task with the "failedPasswordTalviTec" destination, and this
 * activity finishes. If capture fails, the activity just finishes.
 */
package app.antitheft.intruder

import android.content.Intent
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.alarm.SaveLatestImage
import com.gardevex.antitheftalarm.ui.activities.FailedPasswordActivity
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The failed-password screen's job: a front-camera photo saved as a JPEG under files/Intruders,
 * recorded as the latest selfie, then the app opens on the intruder-selfie screen.
 */
class AuthCameraStart(private val activity: FailedPasswordActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // get() blocks until the provider future completes.
        val provider = ProcessCameraProvider.getInstance(activity).get()
        val imageCapture = ImageCapture.Builder().build()
        // Unbinding first clears use cases from any earlier bind before the front camera is
        // claimed.
        provider.unbindAll()
        provider.bindToLifecycle(activity, CameraSelector.DEFAULT_FRONT_CAMERA, imageCapture)
        val directory = File(activity.filesDir, "Intruders").apply { mkdirs() }
        val now = Date()
        // The file name and the recorded time both come from the same Date, so they match.
        val file = File(directory, "intruder_${now.time}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        // The callbacks run on the main executor, which is where startActivity and finish are
        // called.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(activity), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                val date = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(now)
                activity.lifecycleScope.launch { SaveLatestImage(activity, file.absolutePath, date, null).invoke(this, null) }
                activity.startActivity(
                    Intent(activity, MainActivity::class.java).putExtra("destination", "failedPasswordTalviTec")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                activity.finish()
            }

            // On failure nothing is recorded and the app is not reopened.
            override fun onError(exception: ImageCaptureException) {
                activity.finish()
            }
        })
    }
}
