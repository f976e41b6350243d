// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core, not served here): the front camera, the only one there is.
package androidx.camera.core;

public final class CameraSelector {

    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
