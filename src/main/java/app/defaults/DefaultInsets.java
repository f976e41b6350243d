/*
 * Exposes one shared CameraCompat constant, constructed once with the arguments 6 and 0.
 */
package app.defaults;

import camera.quirks.CameraCompat;

public abstract class DefaultInsets {
    public static final CameraCompat DEFAULT_INSETS = new CameraCompat(6, 0);
}
