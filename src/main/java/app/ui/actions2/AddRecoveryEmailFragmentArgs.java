/*
 * Holds the four boolean arguments the add-recovery-email screen receives and rebuilds them from a
 * navigation Bundle. fromBundle reads each key only when it is present and falls back to false
 * otherwise, so an empty bundle yields all flags false. The resulting object compares, hashes and
 * prints by those four flags.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class AddRecoveryEmailFragmentArgs implements NavArgs {
    public final boolean addRecoveryEmailFragment;
    public final boolean isFromTalviTec;
    public final boolean isFromHome;
    public final boolean updateEmail;

    public AddRecoveryEmailFragmentArgs(boolean addRecoveryEmailFragment, boolean isFromTalviTec, boolean isFromHome, boolean updateEmail) {
        this.addRecoveryEmailFragment = addRecoveryEmailFragment;
        this.isFromTalviTec = isFromTalviTec;
        this.isFromHome = isFromHome;
        this.updateEmail = updateEmail;
    }

    /**
     * Any missing key is treated as false, so absent arguments never cause a throw. Only a null
     * bundle fails, at the check below.
     */
    public static final AddRecoveryEmailFragmentArgs fromBundle(Bundle bundle) {
        boolean addRecoveryEmailFragment;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader before reading is the standard step for bundles that may hold
        // app-defined Parcelable values. Every value read here is a primitive boolean.
        bundle.setClassLoader(AddRecoveryEmailFragmentArgs.class.getClassLoader());
        boolean updateEmail = false;
        // containsKey guards each read, so an absent key keeps the false default. getBoolean on an
        // absent key also returns false, so the guard only makes that default explicit.
        if (bundle.containsKey("addRecoveryEmailFragment")) {
            addRecoveryEmailFragment = bundle.getBoolean("addRecoveryEmailFragment");
        } else {
            addRecoveryEmailFragment = false;
        }
        boolean isFromTalviTec = false;
        if (bundle.containsKey("isFromTalviTec")) {
            isFromTalviTec = bundle.getBoolean("isFromTalviTec");
        }
        boolean isFromHome = false;
        if (bundle.containsKey("isFromHome")) {
            isFromHome = bundle.getBoolean("isFromHome");
        }
        if (bundle.containsKey("updateEmail")) {
            updateEmail = bundle.getBoolean("updateEmail");
        }
        return new AddRecoveryEmailFragmentArgs(addRecoveryEmailFragment, isFromTalviTec, isFromHome, updateEmail);
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddRecoveryEmailFragmentArgs)) {
            return false;
        }
        AddRecoveryEmailFragmentArgs addRecoveryEmailFragmentArgs = (AddRecoveryEmailFragmentArgs) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        boolean otherAddRecoveryEmailFragment = addRecoveryEmailFragmentArgs.addRecoveryEmailFragment;
        if (this.addRecoveryEmailFragment != otherAddRecoveryEmailFragment) {
            return false;
        }
        if (this.isFromTalviTec != addRecoveryEmailFragmentArgs.isFromTalviTec) {
            return false;
        }
        if (this.isFromHome != addRecoveryEmailFragmentArgs.isFromHome) {
            return false;
        }
        return this.updateEmail == addRecoveryEmailFragmentArgs.updateEmail;
    }

    public final int hashCode() {
        int addRecoveryEmailFragmentHash;
        int talviTecHash;
        int homeHash;
        // updateEmailHash starts at the true code 1231 and drops to 1237 only when updateEmail is
        // false. All flags false: 1237*31=38347, then (38347+1237)*31=1227104, then
        // (1227104+1237)*31=38078571, plus 1237 gives 38079808.
        int updateEmailHash = 1231;
        if (this.addRecoveryEmailFragment) {
            addRecoveryEmailFragmentHash = 1231;
        } else {
            addRecoveryEmailFragmentHash = 1237;
        }
        int afterAddRecoveryEmailFragment = addRecoveryEmailFragmentHash * 31;
        if (this.isFromTalviTec) {
            talviTecHash = 1231;
        } else {
            talviTecHash = 1237;
        }
        int afterTalviTec = (afterAddRecoveryEmailFragment + talviTecHash) * 31;
        if (this.isFromHome) {
            homeHash = 1231;
        } else {
            homeHash = 1237;
        }
        int afterHome = (afterTalviTec + homeHash) * 31;
        if (!this.updateEmail) {
            updateEmailHash = 1237;
        }
        return afterHome + updateEmailHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AddRecoveryEmailFragmentArgs(addRecoveryEmailFragment=");
        sb.append(this.addRecoveryEmailFragment);
        sb.append(", isFromTalviTec=");
        sb.append(this.isFromTalviTec);
        sb.append(", isFromHome=");
        sb.append(this.isFromHome);
        sb.append(", updateEmail=");
        sb.append(this.updateEmail);
        sb.append(")");
        return sb.toString();
    }
}
