package app.ui.actions2;

import android.os.Bundle;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * Navigation action to the authentication screen that carries purpose as the "purpose" argument.
 */
public final class ActionSplashFragmentToAuthenticationFragment implements r2.j0_2 {
    public final String purpose;
    public final int actionId;

    public ActionSplashFragmentToAuthenticationFragment(String str) {
        ze.f_2.f(str, "purpose");
        this.purpose = str;
        this.actionId = R.id.action_splashFragment_to_authenticationFragment;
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
     * Equality and hash use only purpose, because actionId is the same fixed id for every
     * instance.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionSplashFragmentToAuthenticationFragment) || !ze.f_2.a(this.purpose, ((ActionSplashFragmentToAuthenticationFragment) obj).purpose)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.purpose.hashCode();
    }

    public final String toString() {
        return com.google.android.gms.internal.ads.c_2.m(new StringBuilder("ActionSplashFragmentToAuthenticationFragment(purpose="), this.purpose, ")");
    }
}
