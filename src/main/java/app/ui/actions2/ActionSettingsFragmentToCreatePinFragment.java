/*
 * Navigation directions from settings to PIN creation that hold four boolean flags as an immutable
 * value. The NavController uses getActionId to pick the graph action and getArguments to build the
 * destination's bundle. equals, hashCode and toString each walk the flags in declaration order, so
 * two directions with the same flags are interchangeable.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionSettingsFragmentToCreatePinFragment implements NavDirections {
    public final boolean isFromAuthenticationFragment;
    public final boolean isFromHome;
    public final boolean updatePin;
    public final boolean forgotPin;

    public ActionSettingsFragmentToCreatePinFragment(boolean isFromAuthenticationFragment, boolean isFromHome, boolean updatePin, boolean forgotPin) {
        this.isFromAuthenticationFragment = isFromAuthenticationFragment;
        this.isFromHome = isFromHome;
        this.updatePin = updatePin;
        this.forgotPin = forgotPin;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key must equal the argument name declared for the destination. The bundle always
        // holds all four booleans, so a false flag is present rather than missing.
        bundle.putBoolean("isFromAuthenticationFragment", this.isFromAuthenticationFragment);
        bundle.putBoolean("isFromHome", this.isFromHome);
        bundle.putBoolean("updatePin", this.updatePin);
        bundle.putBoolean("forgotPin", this.forgotPin);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_settingsFragment_to_createPinFragment;
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) return true;
        if (obj instanceof ActionSettingsFragmentToCreatePinFragment) {
            ActionSettingsFragmentToCreatePinFragment that = (ActionSettingsFragmentToCreatePinFragment) obj;
            // Comparison stops at the first flag that differs. The action id is not compared
            // because it is the same for every instance.
            if (this.isFromAuthenticationFragment != that.isFromAuthenticationFragment) {
                return false;
            }
            if (this.isFromHome != that.isFromHome) {
                return false;
            }
            if (this.updatePin != that.updatePin) {
                return false;
            }
            return this.forgotPin == that.forgotPin;
        } else
            return false;
    }

    public final int hashCode() {
        int homeHash;
        int updatePinHash;
        int forgotPinHash;
        // Each flag adds 1231 when true and 1237 when false, the Boolean.hashCode values, and the
        // running total is multiplied by 31 between flags. Example with only forgotPin true: the
        // first three steps give 1228341, times 31 is 38078571, and adding 1231 gives 38079802.
        int afterAuthentication = (this.isFromAuthenticationFragment ? 1231 : 1237) * 31;
        if (this.isFromHome) {
            homeHash = 1231;
        } else {
            homeHash = 1237;
        }
        int afterHome = (afterAuthentication + homeHash) * 31;
        if (this.updatePin) {
            updatePinHash = 1231;
        } else {
            updatePinHash = 1237;
        }
        int afterUpdatePin = (afterHome + updatePinHash) * 31;
        if (this.forgotPin) {
            forgotPinHash = 1231;
        } else {
            forgotPinHash = 1237;
        }
        return afterUpdatePin + forgotPinHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionSettingsFragmentToCreatePinFragment(isFromAuthenticationFragment=");
        sb.append(this.isFromAuthenticationFragment);
        sb.append(", isFromHome=");
        sb.append(this.isFromHome);
        sb.append(", updatePin=");
        sb.append(this.updatePin);
        sb.append(", forgotPin=");
        sb.append(this.forgotPin);
        sb.append(")");
        return sb.toString();
    }
}
