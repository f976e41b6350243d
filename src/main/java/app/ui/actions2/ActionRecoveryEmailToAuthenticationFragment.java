/*
 * Navigation directions from the recovery email screen to authentication that always send one
 * string argument, purpose, fixed to "changeEmail". The NavController takes the stored action id
 * and the one-key bundle from it. Because the constructor has no parameters, every instance holds
 * the same purpose and compares equal to every other.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionRecoveryEmailToAuthenticationFragment implements NavDirections {
    public final String purpose;

    public final int actionId;

    /**
     * Both fields are set once here, so callers cannot choose the purpose or the action.
     */
    public ActionRecoveryEmailToAuthenticationFragment() {
        String purpose = "changeEmail";
        this.purpose = purpose;
        this.actionId = R.id.action_recoveryEmail_to_authenticationFragment;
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

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActionRecoveryEmailToAuthenticationFragment)) {
            return false;
        }
        ActionRecoveryEmailToAuthenticationFragment that = (ActionRecoveryEmailToAuthenticationFragment) obj;
        if (!Intrinsics.areEqual(this.purpose, that.purpose)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // purpose is always the same non-null literal, so every instance yields this one hash
        // value.
        return this.purpose.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionRecoveryEmailToAuthenticationFragment(purpose=");
        return sb.append(this.purpose).append(")").toString();
    }
}
