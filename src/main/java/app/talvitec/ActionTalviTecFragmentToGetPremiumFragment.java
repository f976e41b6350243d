/*
 * Navigation directions from the TalviTec screen to the premium screen, carrying two boolean
 * flags. The flags are fixed at construction and packed into a Bundle by getArguments. equals and
 * hashCode both compare the flag pair, so equal pairs give equal objects, and getActionId names
 * the navigation action to run.
 */
package app.talvitec;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionTalviTecFragmentToGetPremiumFragment implements NavDirections {

    public final boolean isFromSettings;

    public final boolean isFromSettingsToTalviTecToPremium;

    public ActionTalviTecFragmentToGetPremiumFragment(boolean isFromSettings, boolean isFromSettingsToTalviTecToPremium) {
        this.isFromSettings = isFromSettings;
        this.isFromSettingsToTalviTecToPremium = isFromSettingsToTalviTecToPremium;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTalviTecFragmentToGetPremiumFragment)) {
            return false;
        }
        ActionTalviTecFragmentToGetPremiumFragment actionTalviTecFragmentToGetPremiumFragment = (ActionTalviTecFragmentToGetPremiumFragment) obj;
        // Equal only when both flags match, in step with hashCode.
        return this.isFromSettings == actionTalviTecFragmentToGetPremiumFragment.isFromSettings && this.isFromSettingsToTalviTecToPremium == actionTalviTecFragmentToGetPremiumFragment.isFromSettingsToTalviTecToPremium;
    }

    @Override
    public final int getActionId() {
        // The id is a fixed resource and does not depend on the flags.
        return R.id.actionTalviTecFragmentToGetPremiumFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Same key names that TalviTecFragmentArgs.fromBundle reads, so both flags pass
        // along unchanged under the same names.
        bundle.putBoolean("isFromSettings", this.isFromSettings);
        bundle.putBoolean("isFromSettingsToTalviTecToPremium", this.isFromSettingsToTalviTecToPremium);
        return bundle;
    }

    public final int hashCode() {
        // Uses the Boolean.hashCode values 1231 for true and 1237 for false; with isFromSettings
        // true and the other flag false the result is 1231*31+1237 = 39398.
        return (this.isFromSettings ? 1231 : 1237) * 31 + (this.isFromSettingsToTalviTecToPremium ? 1231 : 1237);
    }

    public final String toString() {
        return "ActionTalviTecFragmentToGetPremiumFragment(isFromSettings=" + this.isFromSettings + ", isFromSettingsToTalviTecToPremium=" + this.isFromSettingsToTalviTecToPremium + ")";
    }
}
