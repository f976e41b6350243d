/*
 * Handles a failed image capture. onCaptureError logs the exception message, prefixed with the
 * logger's tag, and then invokes the completion callback with false.
 */
package app.alarm;

import androidx.camera.core.ImageCaptureException;

import app.antitheft.intruder.PhotoCaptureCallback;
import app.logging.Logger;
import app.util2.CommonUtils;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class ImageCaptureCallback {

    public final Logger logger;
    public final Function1 onComplete;
    public final File outputFile;
    public final String fileName;

    public ImageCaptureCallback(Logger logger, PhotoCaptureCallback photoCaptureCallback, File file, String fileName) {
        this.logger = logger;
        this.onComplete = photoCaptureCallback;
        this.outputFile = file;
        this.fileName = fileName;
    }

    public final void onCaptureError(ImageCaptureException exc) {
        CommonUtils.logWithClassTag(
                this, ((String) this.logger.tag) + " Image capture failed: " + exc.getMessage());
        // The callback receives a Boolean false.
        this.onComplete.invoke(false);
    }
}
