package app.ui.actions2;

import android.os.Bundle;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * Navigation action to the authentication screen, with purpose fixed to changeEmail.
 */
public final class ActionRecoveryEmailToAuthenticationFragment implements r2.j0_2 {
    public final String purpose;

    public final int actionId;

    public ActionRecoveryEmailToAuthenticationFragment() {
        String purpose = "changeEmail";
        this.purpose = purpose;
        this.actionId = R.id.action_recoveryEmail_to_authenticationFragment;
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putString("purpose", this.purpose);
        return bundle;
    }

    @Override
    public final int b() {
        return this.actionId;
    }

    /**
     * Uses only purpose. Since purpose is a constant, any two instances compare equal.
     */
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActionRecoveryEmailToAuthenticationFragment)) {
            return false;
        }
        ActionRecoveryEmailToAuthenticationFragment that = (ActionRecoveryEmailToAuthenticationFragment) obj;
        if (!ze.f_2.a(this.purpose, that.purpose)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.purpose.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionRecoveryEmailToAuthenticationFragment(purpose=");
        return com.google.android.gms.internal.ads.c_2.m(sb, this.purpose, ")");
    }
}
