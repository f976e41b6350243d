/*
 * Describes the action from the splash screen to the home screen. The isFromSplash flag in its
 * Bundle is always true, so HomeFragmentArgs.fromBundle sees true for this route.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionSplashFragmentToHomeFragment implements NavDirections {
    public final boolean isFromSplash;

    public ActionSplashFragmentToHomeFragment() {
        // The constructor takes no argument and fixes the flag at true, so every instance of this
        // class compares equal to every other.
        this.isFromSplash = true;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromSplash", this.isFromSplash);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_splashFragment_to_homeFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ActionSplashFragmentToHomeFragment) && this.isFromSplash == ((ActionSplashFragmentToHomeFragment) obj).isFromSplash;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Because the flag is always true, every instance hashes to 1231.
        return this.isFromSplash ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "ActionSplashFragmentToHomeFragment(isFromSplash=" + this.isFromSplash + ")";
    }
}
