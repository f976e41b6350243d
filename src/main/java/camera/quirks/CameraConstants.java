/*
 * Holds a 320x240 preview size and a default SizeFilter as constants, and on each construction
 * looks up the device's PreviewSizeQuirk, which may be null.
 */
package camera.quirks;

import android.util.Size;

import quirk.DeviceQuirks;
import quirk.PreviewSizeQuirk;

import sizing.SizeFilter;

public final class CameraConstants {
    public static final Size PREVIEW_SIZE = new Size(320, 240);
    public static final SizeFilter DEFAULT_OPTIONS = new SizeFilter(false);
    public final PreviewSizeQuirk provider =
			(PreviewSizeQuirk) DeviceQuirks.quirks.get(PreviewSizeQuirk.class);
}
