package camera.quirks;

import quirk.DeviceQuirks;
import quirk.TargetQuirk;

public final class QuirkHolder {
    /**
     * Null when the device registry has no TargetQuirk.
     */
    public final TargetQuirk quirks;

    // Both kinds resolve the quirk from the device registry.
    public QuirkHolder(int kind) {
        this((TargetQuirk) DeviceQuirks.quirks.get(TargetQuirk.class));
    }

    public QuirkHolder(TargetQuirk quirk) {
        quirks = quirk;
    }

}
