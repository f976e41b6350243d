/*
 * Navigation directions for the move from the TalviTec screen to the recovery email screen,
 * carrying four boolean flags fixed at construction. getArguments copies the flags into a Bundle
 * under keys named after the fields, and getActionId supplies the navigation action. equals,
 * hashCode and toString all cover the same four flags, so two instances with equal flags are
 * interchangeable.
 */
package app.talvitec;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionTalviTecFragmentToAddRecoveryEmailFragment implements NavDirections {

    public final boolean addRecoveryEmailFragment;

    public final boolean isFromTalviTec;

    public final boolean isFromHome;

    public final boolean updateEmail;

    public ActionTalviTecFragmentToAddRecoveryEmailFragment(boolean addRecoveryEmailFragment, boolean isFromTalviTec, boolean isFromHome, boolean updateEmail) {
        this.addRecoveryEmailFragment = addRecoveryEmailFragment;
        this.isFromTalviTec = isFromTalviTec;
        this.isFromHome = isFromHome;
        this.updateEmail = updateEmail;
    }

    /**
     * Value equality is true only when all four flags match, which keeps it consistent with
     * hashCode below.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTalviTecFragmentToAddRecoveryEmailFragment)) {
            return false;
        }
        ActionTalviTecFragmentToAddRecoveryEmailFragment actionTalviTecFragmentToAddRecoveryEmailFragment = (ActionTalviTecFragmentToAddRecoveryEmailFragment) obj;
        return this.addRecoveryEmailFragment == actionTalviTecFragmentToAddRecoveryEmailFragment.addRecoveryEmailFragment && this.isFromTalviTec == actionTalviTecFragmentToAddRecoveryEmailFragment.isFromTalviTec && this.isFromHome == actionTalviTecFragmentToAddRecoveryEmailFragment.isFromHome && this.updateEmail == actionTalviTecFragmentToAddRecoveryEmailFragment.updateEmail;
    }

    @Override
    public final int getActionId() {
        return R.id.action_talviTecFragment_to_addRecoveryEmailFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each flag is written even when false, so the receiving side always finds all four keys.
        bundle.putBoolean("addRecoveryEmailFragment", this.addRecoveryEmailFragment);
        bundle.putBoolean("isFromTalviTec", this.isFromTalviTec);
        bundle.putBoolean("isFromHome", this.isFromHome);
        bundle.putBoolean("updateEmail", this.updateEmail);
        return bundle;
    }

    public final int hashCode() {
        // Combines the flags using the Boolean.hashCode values 1231 for true and 1237 for false,
        // multiplying by 31 between steps; with every flag false this is
        // ((1237*31+1237)*31+1237)*31+1237 = 38079808, well inside int range.
        return (((((this.addRecoveryEmailFragment ? 1231 : 1237) * 31) + (this.isFromTalviTec ? 1231 : 1237)) * 31 + (this.isFromHome ? 1231 : 1237)) * 31) + (this.updateEmail ? 1231 : 1237);
    }

    public final String toString() {
        return "ActionTalviTecFragmentToAddRecoveryEmailFragment(addRecoveryEmailFragment=" + this.addRecoveryEmailFragment + ", isFromTalviTec=" + this.isFromTalviTec + ", isFromHome=" + this.isFromHome + ", updateEmail=" + this.updateEmail + ")";
    }
}
