/*
 * Runnable that flips the camera torch and posts itself again on the shared main handler every 400
 * ms, reading and updating static state kept in UiHelpers.
 */
package app.alarm;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.util.Log;

public final class FlashlightToggler implements Runnable {

    public final long delayMillis = 400L;

    // Toggles the torch and reschedules itself while blinking is enabled.
    @Override
    public final void run() {
        // When isLocked is false, the run ends without reposting, which ends the blinking loop.
        if (!UiHelpers.isLocked) {
            return;
        }
        try {
            CameraManager manager = UiHelpers.cameraManager;
            if (manager != null) {
                String cameraId = UiHelpers.cameraId;
                if (cameraId != null) {
                    // The torch is set to the opposite of isSensorActive. The flag flips only
                    // after setTorchMode returns, so an exception leaves it unchanged.
                    manager.setTorchMode(cameraId, !UiHelpers.isSensorActive);
                    UiHelpers.isSensorActive = !UiHelpers.isSensorActive;
                }
            } else {
                // Without a camera manager the flag still alternates, so the on/off state keeps
                // cycling.
                UiHelpers.isSensorActive = !UiHelpers.isSensorActive;
            }
        } catch (Exception e) {
            Log.e("FlashlightController", "Error toggling flashlight: " + e.getMessage());
        }

        Handler handler = UiHelpers.mainHandler;
        if (handler != null) {
            // With no handler, the loop stops after this tick.
            handler.postDelayed(this, this.delayMillis);
        }
    }
}
