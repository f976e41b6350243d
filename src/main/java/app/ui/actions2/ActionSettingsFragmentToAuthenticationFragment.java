package app.ui.actions2;

import android.os.Bundle;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ActionSettingsFragmentToAuthenticationFragment implements r2.j0_2 {
    public final String purpose;
    public final int actionId;

    public ActionSettingsFragmentToAuthenticationFragment() {
        String purpose = "updatePin";
        this.purpose = purpose;
        this.actionId = R.id.action_settingsFragment_to_authenticationFragment;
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

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) return true;
        if (obj instanceof ActionSettingsFragmentToAuthenticationFragment) {

            return ze.f_2.a(this.purpose, ((ActionSettingsFragmentToAuthenticationFragment) obj).purpose);
        }
        return false;
    }

    public final int hashCode() {
        return this.purpose.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionSettingsFragmentToAuthenticationFragment(purpose=");
        return com.google.android.gms.internal.ads.c_2.m(sb, this.purpose, ")");
    }
}
