/*
 * Holds one static CameraCompat instance built from the values 5 and 0.
 */
package app.config;

import camera.quirks.CameraCompat;

public abstract class AdConfig {
    public static final CameraCompat exitBannerConfig = new CameraCompat(5, 0);
}
