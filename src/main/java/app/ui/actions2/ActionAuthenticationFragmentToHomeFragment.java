/*
 * Describes the action from the authentication screen to the home screen, carrying an isFromSplash
 * flag that the caller chooses. Its Bundle key matches the one HomeFragmentArgs.fromBundle reads.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionAuthenticationFragmentToHomeFragment implements NavDirections {
    public final boolean isFromSplash;

    public ActionAuthenticationFragmentToHomeFragment(boolean isFromSplash) {
        this.isFromSplash = isFromSplash;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key "isFromSplash" must match what HomeFragmentArgs.fromBundle looks up. If the key
        // is absent, the receiver falls back to false.
        bundle.putBoolean("isFromSplash", this.isFromSplash);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_authenticationFragment_to_homeFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ActionAuthenticationFragmentToHomeFragment) && this.isFromSplash == ((ActionAuthenticationFragmentToHomeFragment) obj).isFromSplash;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This equals Boolean.hashCode of the flag: 1231 for true, 1237 for false.
        return this.isFromSplash ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "ActionAuthenticationFragmentToHomeFragment(isFromSplash=" + this.isFromSplash + ")";
    }
}
