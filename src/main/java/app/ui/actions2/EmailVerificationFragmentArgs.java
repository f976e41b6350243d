/*
 * Holds the arguments the email verification screen receives, an email plus six boolean flags, and
 * rebuilds them from a navigation Bundle. fromBundle defaults each boolean to false when its key
 * is absent but treats email as required: a missing key or a null value throws
 * IllegalArgumentException. The keys match those AddRecoveryEmailToEmailVerification writes, and
 * equals, hashCode and toString use the same field order as that class.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class EmailVerificationFragmentArgs implements NavArgs {
    public final String email;
    public final boolean isFromForgotPasswordFrag;
    public final boolean isFromTalviTec;
    public final boolean isFromAddRecoveryEmailFragment;
    public final boolean isFromHome;
    public final boolean forgotPin;
    public final boolean updateEmail;

    public EmailVerificationFragmentArgs(String email, boolean isFromForgotPasswordFrag, boolean isFromTalviTec, boolean isFromAddRecoveryEmailFragment, boolean isFromHome, boolean forgotPin, boolean updateEmail) {
        this.email = email;
        this.isFromForgotPasswordFrag = isFromForgotPasswordFrag;
        this.isFromTalviTec = isFromTalviTec;
        this.isFromAddRecoveryEmailFragment = isFromAddRecoveryEmailFragment;
        this.isFromHome = isFromHome;
        this.forgotPin = forgotPin;
        this.updateEmail = updateEmail;
    }

    /**
     * Reads the four leading flags first, then checks email; forgotPin and updateEmail are read
     * only once email is known to be non-null. Example: a bundle holding only a non-null email
     * gives that email with all six flags false. A bundle with flags but no email key throws.
     */
    public static final EmailVerificationFragmentArgs fromBundle(Bundle bundle) {
        boolean isFromForgotPasswordFrag;

        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read, the standard step when a bundle may hold
        // app-defined Parcelable values. Every value read here is a boolean or a string.
        bundle.setClassLoader(EmailVerificationFragmentArgs.class.getClassLoader());
        boolean updateEmail = false;
        if (bundle.containsKey("isFromForgotPasswordFrag")) {
            isFromForgotPasswordFrag = bundle.getBoolean("isFromForgotPasswordFrag");
        } else {
            isFromForgotPasswordFrag = false;
        }
        boolean isFromTalviTec = false;
        if (bundle.containsKey("isFromTalviTec")) {
            isFromTalviTec = bundle.getBoolean("isFromTalviTec");
        }
        boolean isFromAddRecoveryEmailFragment = false;
        if (bundle.containsKey("isFromAddRecoveryEmailFragment")) {
            isFromAddRecoveryEmailFragment = bundle.getBoolean("isFromAddRecoveryEmailFragment");
        }
        boolean isFromHome = false;
        if (bundle.containsKey("isFromHome")) {
            isFromHome = bundle.getBoolean("isFromHome");
        }
        // There are two separate failures. An absent key gives the missing-argument message below,
        // and a present key with a null value gives the non-null message.
        if (bundle.containsKey("email")) {
            String email = bundle.getString("email");
            if (email != null) {
                boolean forgotPin = false;
                if (bundle.containsKey("forgotPin")) {
                    forgotPin = bundle.getBoolean("forgotPin");
                }
                if (bundle.containsKey("updateEmail")) {
                    updateEmail = bundle.getBoolean("updateEmail");
                }
                return new EmailVerificationFragmentArgs(email, isFromForgotPasswordFrag, isFromTalviTec, isFromAddRecoveryEmailFragment, isFromHome, forgotPin, updateEmail);
            }
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailVerificationFragmentArgs)) {
            return false;
        }
        EmailVerificationFragmentArgs emailVerificationFragmentArgs = (EmailVerificationFragmentArgs) obj;
        // areEqual accepts null on either side, though an instance built by fromBundle always has
        // a non-null email.
        if (!Intrinsics.areEqual(this.email, emailVerificationFragmentArgs.email)) {
            return false;
        }
        if (this.isFromForgotPasswordFrag != emailVerificationFragmentArgs.isFromForgotPasswordFrag) {
            return false;
        }
        if (this.isFromTalviTec != emailVerificationFragmentArgs.isFromTalviTec) {
            return false;
        }
        if (this.isFromAddRecoveryEmailFragment != emailVerificationFragmentArgs.isFromAddRecoveryEmailFragment) {
            return false;
        }
        if (this.isFromHome != emailVerificationFragmentArgs.isFromHome) {
            return false;
        }
        if (this.forgotPin != emailVerificationFragmentArgs.forgotPin) {
            return false;
        }
        return this.updateEmail == emailVerificationFragmentArgs.updateEmail;
    }

    public final int hashCode() {
        int forgotPasswordHash;
        int talviTecHash;
        int addRecoveryHash;
        int homeHash;
        int forgotPinHash;
        // Hashing dereferences email, so it requires a non-null email, which fromBundle
        // guarantees.
        int hashCode = this.email.hashCode() * 31;
        // Each flag adds 1231 for true or 1237 for false, and the sum is multiplied by 31 before
        // the next flag. The int may overflow and wrap, which still gives a valid hash.
        // updateEmailHash starts at 1231 and changes only when updateEmail is false.
        int updateEmailHash = 1231;
        if (this.isFromForgotPasswordFrag) {
            forgotPasswordHash = 1231;
        } else {
            forgotPasswordHash = 1237;
        }
        int afterForgotPassword = (hashCode + forgotPasswordHash) * 31;
        if (this.isFromTalviTec) {
            talviTecHash = 1231;
        } else {
            talviTecHash = 1237;
        }
        int afterTalviTec = (afterForgotPassword + talviTecHash) * 31;
        if (this.isFromAddRecoveryEmailFragment) {
            addRecoveryHash = 1231;
        } else {
            addRecoveryHash = 1237;
        }
        int afterAddRecovery = (afterTalviTec + addRecoveryHash) * 31;
        if (this.isFromHome) {
            homeHash = 1231;
        } else {
            homeHash = 1237;
        }
        int afterHome = (afterAddRecovery + homeHash) * 31;
        if (this.forgotPin) {
            forgotPinHash = 1231;
        } else {
            forgotPinHash = 1237;
        }
        int afterForgotPin = (afterHome + forgotPinHash) * 31;
        if (!this.updateEmail) {
            updateEmailHash = 1237;
        }
        return afterForgotPin + updateEmailHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EmailVerificationFragmentArgs(email=");
        sb.append(this.email);
        sb.append(", isFromForgotPasswordFrag=");
        sb.append(this.isFromForgotPasswordFrag);
        sb.append(", isFromTalviTec=");
        sb.append(this.isFromTalviTec);
        sb.append(", isFromAddRecoveryEmailFragment=");
        sb.append(this.isFromAddRecoveryEmailFragment);
        sb.append(", isFromHome=");
        sb.append(this.isFromHome);
        sb.append(", forgotPin=");
        sb.append(this.forgotPin);
        sb.append(", updateEmail=");
        sb.append(this.updateEmail);
        sb.append(")");
        return sb.toString();
    }
}
