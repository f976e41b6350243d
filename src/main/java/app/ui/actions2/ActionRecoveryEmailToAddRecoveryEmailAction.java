/*
 * Describes one navigation step from the recovery-email screen to the add-recovery-email screen
 * and carries four boolean flags for the destination. The constructor fixes the flags,
 * getArguments copies them into a Bundle under keys spelled like the fields, and getActionId
 * returns the one action id the navigation controller looks up. equals, hashCode and toString
 * treat two instances with the same four flags as the same value.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionRecoveryEmailToAddRecoveryEmailAction implements NavDirections {
    public final boolean addRecoveryEmailFragment;

    public final boolean isFromTalviTec;

    public final boolean isFromHome;

    public final boolean updateEmail;

    /**
     * All four flags are stored exactly as given, with no defaults, so every caller must state
     * each one.
     */
    public ActionRecoveryEmailToAddRecoveryEmailAction(boolean addRecoveryEmailFragment,
                                                       boolean isFromTalviTec, boolean isFromHome, boolean updateEmail) {
        this.addRecoveryEmailFragment = addRecoveryEmailFragment;
        this.isFromTalviTec = isFromTalviTec;
        this.isFromHome = isFromHome;
        this.updateEmail = updateEmail;
    }

    // Navigation arguments
    @Override
    public Bundle getArguments() {
        // A new Bundle is built on every call and all four keys are always written, so the
        // destination never falls back to a default for these names.
        Bundle bundle = new Bundle();
        bundle.putBoolean("addRecoveryEmailFragment", this.addRecoveryEmailFragment);
        bundle.putBoolean("isFromTalviTec", this.isFromTalviTec);
        bundle.putBoolean("isFromHome", this.isFromHome);
        bundle.putBoolean("updateEmail", this.updateEmail);
        return bundle;
    }

    // Navigation action id
    @Override
    public int getActionId() {
        // The same id for every instance; only the arguments differ between two actions.
        return R.id.action_recoveryEmailFragment_to_addRecoveryEmailFragment;
    }

    /**
     * Compares the four flags in field order and returns false at the first mismatch.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ActionRecoveryEmailToAddRecoveryEmailAction))
            return false;
        ActionRecoveryEmailToAddRecoveryEmailAction actionRecoveryEmailFragmentToAddRecoveryEmailFragment = (ActionRecoveryEmailToAddRecoveryEmailAction) object;
        if (this.addRecoveryEmailFragment != actionRecoveryEmailFragmentToAddRecoveryEmailFragment.addRecoveryEmailFragment)
            return false;
        if (this.isFromTalviTec != actionRecoveryEmailFragmentToAddRecoveryEmailFragment.isFromTalviTec)
            return false;
        if (this.isFromHome != actionRecoveryEmailFragmentToAddRecoveryEmailFragment.isFromHome)
            return false;
        return (this.updateEmail == actionRecoveryEmailFragmentToAddRecoveryEmailFragment.updateEmail);
    }

    public int hashCode() {
        // Uses 1231 for true and 1237 for false, the values Boolean.hashCode gives, and folds each
        // in with 31. Example: all four false gives 1237, then 39584, then 1228341, then 38079808.
        int result = this.addRecoveryEmailFragment ? 1231 : 1237;
        result = result * 31 + (this.isFromTalviTec ? 1231 : 1237);
        result = result * 31 + (this.isFromHome ? 1231 : 1237);
        return result * 31 + (this.updateEmail ? 1231 : 1237);
    }

    public String toString() {
        return "ActionRecoveryEmailFragmentToAddRecoveryEmailFragment(addRecoveryEmailFragment=" + this.addRecoveryEmailFragment + ", isFromTalviTec=" + this.isFromTalviTec + ", isFromHome=" + this.isFromHome + ", updateEmail=" + this.updateEmail + ')';
    }
}
