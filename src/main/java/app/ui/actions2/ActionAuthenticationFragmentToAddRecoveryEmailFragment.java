/*
 * Describes the navigation action from the authentication screen to the add-recovery-email screen,
 * carrying four boolean flags. The navigation library reads getActionId to choose the action and
 * getArguments to pass the flags to the destination as a Bundle. Every field is final, so an
 * instance is an immutable value, and equals and hashCode compare all four flags.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionAuthenticationFragmentToAddRecoveryEmailFragment implements NavDirections {
    public final boolean addRecoveryEmailFragment;
    public final boolean isFromHome;
    public final boolean isFromTalviTec;
    public final boolean updateEmail;

    /**
     * The argument order differs from the field order: isFromTalviTec comes before
     * isFromHome. All four are boolean, so a swap still compiles.
     */
    public ActionAuthenticationFragmentToAddRecoveryEmailFragment(boolean addRecoveryEmailFragment, boolean isFromTalviTec, boolean isFromHome, boolean updateEmail) {
        this.addRecoveryEmailFragment = addRecoveryEmailFragment;
        this.isFromTalviTec = isFromTalviTec;
        this.isFromHome = isFromHome;
        this.updateEmail = updateEmail;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each call builds a fresh Bundle, so changing a returned Bundle never alters this
        // instance. The keys must match the argument names the destination reads.
        bundle.putBoolean("addRecoveryEmailFragment", this.addRecoveryEmailFragment);
        bundle.putBoolean("isFromTalviTec", this.isFromTalviTec);
        bundle.putBoolean("isFromHome", this.isFromHome);
        bundle.putBoolean("updateEmail", this.updateEmail);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_authenticationFragment_to_addRecoveryEmailFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the other object must be this exact
        // type with all four flags equal.
        if (this != obj) {
            return (obj instanceof ActionAuthenticationFragmentToAddRecoveryEmailFragment) && this.addRecoveryEmailFragment == ((ActionAuthenticationFragmentToAddRecoveryEmailFragment) obj).addRecoveryEmailFragment && this.isFromTalviTec == ((ActionAuthenticationFragmentToAddRecoveryEmailFragment) obj).isFromTalviTec && this.isFromHome == ((ActionAuthenticationFragmentToAddRecoveryEmailFragment) obj).isFromHome && this.updateEmail == ((ActionAuthenticationFragmentToAddRecoveryEmailFragment) obj).updateEmail;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1231 for true or 1237 for false, the values Boolean.hashCode uses, folded
        // with 31 in the order addRecoveryEmailFragment, isFromTalviTec, isFromHome, updateEmail.
        // All false gives ((1237*31+1237)*31+1237)*31+1237 = 38079808, the largest possible
        // result, so the sum never overflows int.
        return (((this.addRecoveryEmailFragment ? 1231 : 1237) * 31 + (this.isFromTalviTec ? 1231 : 1237)) * 31 + (this.isFromHome ? 1231 : 1237)) * 31 + (this.updateEmail ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Flags print in the same order as getArguments writes them, not in field declaration
        // order.
        sb.append("ActionAuthenticationFragmentToAddRecoveryEmailFragment(addRecoveryEmailFragment=");
        sb.append(this.addRecoveryEmailFragment);
        sb.append(", isFromTalviTec=");
        sb.append(this.isFromTalviTec);
        sb.append(", isFromHome=");
        sb.append(this.isFromHome);
        sb.append(", updateEmail=");
        sb.append(this.updateEmail);
        sb.append(")");
        return sb.toString();
    }
}
