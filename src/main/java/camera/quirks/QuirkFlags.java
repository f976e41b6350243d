/*
 * Computes two quirk flags whose source depends on the kind passed in.
 */
package camera.quirks;

import compat.Quirks;

import quirk.ConfigQuirk;
import quirk.DeviceQuirks;
import quirk.OptionalQuirk;
import quirk.RequiredQuirk;

public final class QuirkFlags {
    public boolean hasRequiredQuirk;
    public boolean hasOptionalQuirk;

    public QuirkFlags(Quirks quirks, int kind) {
        // Kind 1 takes the required flag from ConfigQuirk in the given list and fixes the optional
        // flag at false; any other kind reads RequiredQuirk from the given list and OptionalQuirk
        // from the device-wide registry.
        switch (kind) {
            case 1:
                hasOptionalQuirk = false;
                hasRequiredQuirk = quirks.get(ConfigQuirk.class) != null;
                break;
            default:
                hasRequiredQuirk = quirks.contains(RequiredQuirk.class);
                hasOptionalQuirk = DeviceQuirks.quirks.get(OptionalQuirk.class) != null;
        }
    }

    /**
     * Both flags stay false.
     */
    public QuirkFlags() {
    }

}
