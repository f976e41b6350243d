/*
 * Navigation directions from settings to authentication carrying a single string argument,
 * purpose, which the constructor fixes to "updatePin". The NavController reads the stored action
 * id and the one-key bundle. Equality and hashing rest only on purpose, so any two instances are
 * equal and share one hash.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionSettingsFragmentToAuthenticationFragment implements NavDirections {
    public final String purpose;
    public final int actionId;

    public ActionSettingsFragmentToAuthenticationFragment() {
        String purpose = "updatePin";
        this.purpose = purpose;
        this.actionId = R.id.action_settingsFragment_to_authenticationFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only purpose goes into the bundle; the action id travels separately through getActionId.
        bundle.putString("purpose", this.purpose);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) return true;
        if (obj instanceof ActionSettingsFragmentToAuthenticationFragment) {

            return Intrinsics.areEqual(this.purpose, ((ActionSettingsFragmentToAuthenticationFragment) obj).purpose);
        }
        return false;
    }

    public final int hashCode() {
        return this.purpose.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionSettingsFragmentToAuthenticationFragment(purpose=");
        return sb.append(this.purpose).append(")").toString();
    }
}
