/*
 * Describes the navigation action from the authentication screen to the PIN-creation screen,
 * carrying four boolean flags. getActionId names the action and getArguments copies the flags into
 * a new Bundle for the destination. The value is immutable, and equals and hashCode compare all
 * four flags.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionAuthenticationFragmentToCreatePinFragment implements NavDirections {
    public final boolean forgotPin;
    public final boolean isFromHome;
    public final boolean isFromAuthenticationFragment;
    public final boolean updatePin;

    /**
     * All four parameters are boolean, so a caller that swaps two of them still compiles. The
     * order is isFromAuthenticationFragment, isFromHome, updatePin, forgotPin.
     */
    public ActionAuthenticationFragmentToCreatePinFragment(boolean isFromAuthenticationFragment, boolean isFromHome, boolean updatePin, boolean forgotPin) {
        this.isFromAuthenticationFragment = isFromAuthenticationFragment;
        this.isFromHome = isFromHome;
        this.updatePin = updatePin;
        this.forgotPin = forgotPin;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The Bundle keys repeat the field names exactly, because the receiving screen reads its
        // flags back by these names.
        bundle.putBoolean("isFromAuthenticationFragment", this.isFromAuthenticationFragment);
        bundle.putBoolean("isFromHome", this.isFromHome);
        bundle.putBoolean("updatePin", this.updatePin);
        bundle.putBoolean("forgotPin", this.forgotPin);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_authenticationFragment_to_createPinFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal only when they are the same type and all four flags match.
            return (obj instanceof ActionAuthenticationFragmentToCreatePinFragment) && this.isFromAuthenticationFragment == ((ActionAuthenticationFragmentToCreatePinFragment) obj).isFromAuthenticationFragment && this.isFromHome == ((ActionAuthenticationFragmentToCreatePinFragment) obj).isFromHome && this.updatePin == ((ActionAuthenticationFragmentToCreatePinFragment) obj).updatePin && this.forgotPin == ((ActionAuthenticationFragmentToCreatePinFragment) obj).forgotPin;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This hash uses the same fold as Boolean.hashCode with multiplier 31. All true gives
        // ((1231*31+1231)*31+1231)*31+1231 = 37895104.
        return (((this.isFromAuthenticationFragment ? 1231 : 1237) * 31 + (this.isFromHome ? 1231 : 1237)) * 31 + (this.updatePin ? 1231 : 1237)) * 31 + (this.forgotPin ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionAuthenticationFragmentToCreatePinFragment(isFromAuthenticationFragment=");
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
