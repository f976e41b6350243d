/*
 * Typed navigation arguments for the TalviTec screen, made of two boolean flags. fromBundle reads
 * each flag only if its key is present and falls back to false otherwise, so an empty bundle
 * yields (false, false) instead of an error. equals, hashCode and toString cover both flags.
 */
package app.talvitec;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class TalviTecFragmentArgs implements NavArgs {

    public final boolean isFromSettings;

    public final boolean isFromSettingsToTalviTecToPremium;

    public TalviTecFragmentArgs(boolean isFromSettings, boolean isFromSettingsToTalviTecToPremium) {
        this.isFromSettings = isFromSettings;
        this.isFromSettingsToTalviTecToPremium = isFromSettingsToTalviTecToPremium;
    }

    public static final TalviTecFragmentArgs fromBundle(Bundle bundle) {
        // Set before reading so the bundle unparcels with this class's loader.
        bundle.setClassLoader(TalviTecFragmentArgs.class.getClassLoader());
        boolean fromSettings = false;
        // containsKey is checked first so that an absent key keeps the explicit false default set
        // just above.
        if (bundle.containsKey("isFromSettings")) {
            fromSettings = bundle.getBoolean("isFromSettings");
        }
        boolean fromSettingsToPremium = false;
        if (bundle.containsKey("isFromSettingsToTalviTecToPremium")) {
            fromSettingsToPremium = bundle.getBoolean("isFromSettingsToTalviTecToPremium");
        }
        return new TalviTecFragmentArgs(fromSettings, fromSettingsToPremium);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalviTecFragmentArgs)) {
            return false;
        }
        TalviTecFragmentArgs talviTecFragmentArgs = (TalviTecFragmentArgs) obj;
        return this.isFromSettings == talviTecFragmentArgs.isFromSettings && this.isFromSettingsToTalviTecToPremium == talviTecFragmentArgs.isFromSettingsToTalviTecToPremium;
    }

    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode for true and false; with both flags true the result
        // is 1231*31+1231 = 39392.
        return (this.isFromSettings ? 1231 : 1237) * 31 + (this.isFromSettingsToTalviTecToPremium ? 1231 : 1237);
    }

    public final String toString() {
        return "TalviTecFragmentArgs(isFromSettings=" + this.isFromSettings + ", isFromSettingsToTalviTecToPremium=" + this.isFromSettingsToTalviTecToPremium + ")";
    }
}
