/*
 * Holds the single purpose argument of the authentication screen and rebuilds it from a navigation
 * Bundle. fromBundle uses "openApp" when no purpose was passed and rejects an explicit null.
 * Equality and the hash come from the purpose string alone.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationFragmentArgs implements NavArgs {
    public final String purpose;

    public AuthenticationFragmentArgs(String purpose) {
        this.purpose = purpose;
    }

    public static final AuthenticationFragmentArgs fromBundle(Bundle bundle) {
        String purpose;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read, so unparcelling uses this app's loader.
        bundle.setClassLoader(AuthenticationFragmentArgs.class.getClassLoader());
        // An absent key and a null value are treated differently. A missing "purpose" becomes
        // "openApp", but a key stored with a null string throws IllegalArgumentException.
        if (bundle.containsKey("purpose")) {
            purpose = bundle.getString("purpose");
            if (purpose == null) {
                throw new IllegalArgumentException("Argument \"purpose\" is marked as non-null but was passed a null value.");
            }
        } else {
            purpose = "openApp";
        }
        return new AuthenticationFragmentArgs(purpose);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthenticationFragmentArgs)) {
            return false;
        }
        AuthenticationFragmentArgs authenticationFragmentArgs = (AuthenticationFragmentArgs) other;
        // Intrinsics.areEqual handles null on either side, so this comparison itself does not
        // throw.
        return Intrinsics.areEqual(this.purpose, authenticationFragmentArgs.purpose);
    }

    @Override
    public final int hashCode() {
        return this.purpose.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("AuthenticationFragmentArgs(purpose=").append(this.purpose).append(")").toString();
    }
}
