/*
 * Reads the four boolean navigation arguments of the create-PIN screen out of a Bundle into an
 * immutable value object. fromBundle is the entry point: it requires a non-null bundle, sets the
 * class loader, and reads each key with false as the fallback when the key is absent. equals and
 * hashCode compare and mix the four flags in field order.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class CreatePinFragmentArgs implements NavArgs {

    public final boolean isFromAuthenticationFragment;

    public final boolean isFromHome;

    public final boolean updatePin;

    public final boolean forgotPin;

    public CreatePinFragmentArgs(boolean isFromAuthenticationFragment, boolean isFromHome, boolean updatePin, boolean forgotPin) {
        this.isFromAuthenticationFragment = isFromAuthenticationFragment;
        this.isFromHome = isFromHome;
        this.updatePin = updatePin;
        this.forgotPin = forgotPin;
    }


    public static final CreatePinFragmentArgs fromBundle(Bundle bundle) {
        // Throws at once if the bundle is null, before any key is read.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read, so any parcelled values in the bundle are
        // unpacked with this app's classes.
        bundle.setClassLoader(CreatePinFragmentArgs.class.getClassLoader());

        // A missing key yields false rather than an error. Example: a bundle holding only
        // updatePin=true gives (false, false, true, false).
        boolean isFromAuthenticationFragment = bundle.containsKey("isFromAuthenticationFragment") ? bundle.getBoolean("isFromAuthenticationFragment") : false;
        boolean isFromHome = bundle.containsKey("isFromHome") ? bundle.getBoolean("isFromHome") : false;
        boolean updatePin = bundle.containsKey("updatePin") ? bundle.getBoolean("updatePin") : false;
        boolean forgotPin = bundle.containsKey("forgotPin") ? bundle.getBoolean("forgotPin") : false;

        return new CreatePinFragmentArgs(isFromAuthenticationFragment, isFromHome, updatePin, forgotPin);
    }


    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CreatePinFragmentArgs)) return false;
        CreatePinFragmentArgs other = (CreatePinFragmentArgs) object;
        if (this.isFromAuthenticationFragment != other.isFromAuthenticationFragment) return false;
        if (this.isFromHome != other.isFromHome) return false;
        if (this.updatePin != other.updatePin) return false;
        return this.forgotPin == other.forgotPin;
    }

    public int hashCode() {
        // Same 1231/1237 scheme with 31 as the multiplier; all four true gives 1231, 39392,
        // 1222383, then 37895104.
        int result = this.isFromAuthenticationFragment ? 1231 : 1237;
        result = result * 31 + (this.isFromHome ? 1231 : 1237);
        result = result * 31 + (this.updatePin ? 1231 : 1237);
        return result * 31 + (this.forgotPin ? 1231 : 1237);
    }

    public String toString() {
        return "CreatePinFragmentArgs("
                + "isFromAuthenticationFragment=" + this.isFromAuthenticationFragment + ", "
                + "isFromHome=" + this.isFromHome + ", "
                + "updatePin=" + this.updatePin + ", "
                + "forgotPin=" + this.forgotPin + ")";
    }
}
