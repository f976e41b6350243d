/*
 * Navigation directions from the splash screen to the authentication screen, carrying one string
 * argument, purpose. The action id is fixed in the constructor. getArguments packs purpose into a
 * new Bundle under the key "purpose". Equality, hash and toString depend on purpose alone, so two
 * instances with the same purpose compare equal.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionSplashFragmentToAuthenticationFragment implements NavDirections {
    public final String purpose;
    public final int actionId;

    public ActionSplashFragmentToAuthenticationFragment(String str) {
        // A null purpose throws here. That is what lets hashCode call purpose.hashCode() with no
        // null check.
        Intrinsics.checkNotNullParameter(str, "purpose");
        this.purpose = str;
        this.actionId = R.id.action_splashFragment_to_authenticationFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("purpose", this.purpose);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionSplashFragmentToAuthenticationFragment) || !Intrinsics.areEqual(this.purpose, ((ActionSplashFragmentToAuthenticationFragment) obj).purpose)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.purpose.hashCode();
    }

    public final String toString() {
        return new StringBuilder("ActionSplashFragmentToAuthenticationFragment(purpose=").append(this.purpose).append(")").toString();
    }
}
