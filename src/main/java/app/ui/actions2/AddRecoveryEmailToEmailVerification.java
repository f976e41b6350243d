/*
 * Navigation directions from the add-recovery-email screen to email verification, carrying an
 * email string and six boolean flags. getArguments writes them under the same keys that
 * EmailVerificationFragmentArgs.fromBundle reads, so the email and flags put here come back out as
 * the fields of that args class. equals, hashCode and toString cover the email and all six flags
 * in the same order. The action id is fixed in the constructor.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class AddRecoveryEmailToEmailVerification implements NavDirections {

    public final String email;
    public final boolean forgotPin;
    public final boolean isFromAddRecoveryEmailFragment;

    public final boolean isFromForgotPasswordFrag;
    public final boolean isFromHome;
    public final boolean isFromTalviTec;
    public final boolean updateEmail;

    public final int actionId;

    /**
     * The parameter order matches the EmailVerificationFragmentArgs constructor, though not this
     * class's field declaration order. Callers must follow this signature: email comes first and
     * updateEmail last.
     */
    public AddRecoveryEmailToEmailVerification(String email, boolean isFromForgotPasswordFrag, boolean isFromTalviTec, boolean isFromAddRecoveryEmailFragment, boolean isFromHome, boolean forgotPin, boolean updateEmail) {
        this.email = email;
        this.isFromForgotPasswordFrag = isFromForgotPasswordFrag;
        this.isFromTalviTec = isFromTalviTec;
        this.isFromAddRecoveryEmailFragment = isFromAddRecoveryEmailFragment;
        this.isFromHome = isFromHome;
        this.forgotPin = forgotPin;
        this.updateEmail = updateEmail;
        this.actionId = R.id.addRecoveryEmail_to_emailVerification;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromForgotPasswordFrag", this.isFromForgotPasswordFrag);
        bundle.putBoolean("isFromTalviTec", this.isFromTalviTec);
        bundle.putBoolean("isFromAddRecoveryEmailFragment", this.isFromAddRecoveryEmailFragment);
        bundle.putBoolean("isFromHome", this.isFromHome);
        // email is stored with putString. If it were null,
        // EmailVerificationFragmentArgs.fromBundle would reject it with IllegalArgumentException,
        // so the email must be non-null.
        bundle.putString("email", this.email);
        bundle.putBoolean("forgotPin", this.forgotPin);
        bundle.putBoolean("updateEmail", this.updateEmail);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddRecoveryEmailToEmailVerification)) {
            return false;
        }
        AddRecoveryEmailToEmailVerification addRecoveryEmailToEmailVerification = (AddRecoveryEmailToEmailVerification) obj;
        // Intrinsics.areEqual accepts null on either side and otherwise compares with equals.
        if (!Intrinsics.areEqual(this.email, addRecoveryEmailToEmailVerification.email)) {
            return false;
        }
        if (this.isFromForgotPasswordFrag != addRecoveryEmailToEmailVerification.isFromForgotPasswordFrag) {
            return false;
        }
        if (this.isFromTalviTec != addRecoveryEmailToEmailVerification.isFromTalviTec) {
            return false;
        }
        if (this.isFromAddRecoveryEmailFragment != addRecoveryEmailToEmailVerification.isFromAddRecoveryEmailFragment) {
            return false;
        }
        if (this.isFromHome != addRecoveryEmailToEmailVerification.isFromHome) {
            return false;
        }
        if (this.forgotPin != addRecoveryEmailToEmailVerification.forgotPin) {
            return false;
        }
        return this.updateEmail == addRecoveryEmailToEmailVerification.updateEmail;
    }

    public final int hashCode() {
        int forgotPasswordHash;
        int talviTecHash;
        int addRecoveryHash;
        int homeHash;
        int forgotPinHash;
        // Hashing dereferences email, so it needs a non-null email. The email's hash seeds the
        // running total.
        int hashCode = this.email.hashCode() * 31;
        // Six flags follow, each adding 1231 for true or 1237 for false before the next multiply
        // by 31. With seven terms the int can overflow and wrap, which still gives a valid hash.
        // EmailVerificationFragmentArgs uses the same steps, so matching field values give
        // matching hashes in both classes.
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
        // updateEmailHash was preset to 1231, so only the false case needs assigning.
        if (!this.updateEmail) {
            updateEmailHash = 1237;
        }
        return afterForgotPin + updateEmailHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AddRecoveryEmailToEmailVerification(email=");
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
