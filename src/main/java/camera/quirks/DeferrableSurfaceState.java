/*
 * Records three camera quirk flags and uses them to decide about force-closing surfaces.
 * isActive() needs the flash quirk together with the image or ISO quirk, while
 * closeDeferrableSurfaces() acts when any single flag is set.
 */
package camera.quirks;

import compat.Quirks;

import impl.DeferrableSurface;

import java.util.List;

import logging.ViewBindings;

import quirk.FlashQuirk;
import quirk.ImageQuirk;
import quirk.IsoQuirk;

public final class DeferrableSurfaceState {
    public boolean hasFlashQuirk;
    public boolean hasImageQuirk;
    public boolean hasIsoQuirk;

    public DeferrableSurfaceState() {
    }

    public DeferrableSurfaceState(Quirks quirks, Quirks quirks2) {
        // The flash flag comes from the second quirk list, and the image and ISO flags come from
        // the first.
        this.hasFlashQuirk = quirks2.contains(FlashQuirk.class);
        this.hasImageQuirk = quirks.contains(ImageQuirk.class);
        this.hasIsoQuirk = quirks.contains(IsoQuirk.class);
    }

    public DeferrableSurfaceState(boolean hasFlashQuirk, boolean hasImageQuirk, boolean hasIsoQuirk) {
        this.hasFlashQuirk = hasFlashQuirk;
        this.hasImageQuirk = hasImageQuirk;
        this.hasIsoQuirk = hasIsoQuirk;
    }

    public final boolean isActive() {
        // Example: flash true, image false and ISO true gives true; flash false gives false
        // whatever the others are.
        return (this.hasIsoQuirk || this.hasImageQuirk) && this.hasFlashQuirk;
    }

    public final void closeDeferrableSurfaces(List list) {
        // A null list is skipped silently; otherwise every surface is closed and one debug line is
        // logged, even for an empty list.
        if (this.hasFlashQuirk || this.hasImageQuirk || this.hasIsoQuirk) {
            if (list != null) {
                for (DeferrableSurface surface : (List<DeferrableSurface>) list) {
                    surface.close();
                }
                ViewBindings.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
            }
        }
    }
}
