// Stand-in for CameraX's UseCase (androidx.camera:camera-core, not served here): a use case, bound to the camera or not.
package androidx.camera.core;

import android.content.Context;

public abstract class UseCase {

    // The context of the camera provider while bound, null otherwise.
    Context cameraContext;

    /** For ProcessCameraProvider: binds this use case to the camera. */
    public void attach(Context context) {
        this.cameraContext = context;
    }

    /** For ProcessCameraProvider: unbinds this use case. */
    public void detach() {
        this.cameraContext = null;
    }
}
