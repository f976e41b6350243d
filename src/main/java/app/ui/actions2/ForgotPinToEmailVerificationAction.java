/*
 * Navigation step from the forgot-PIN screen to the email verification screen, carrying an email
 * address and six boolean flags. The constructor stores them and sets actionId to one fixed
 * resource id; getArguments writes all seven values into a new Bundle for the destination. equals
 * compares the email through Intrinsics.areEqual and then each flag, and hashCode starts from the
 * email's hash and folds in the flags with 31 in the same order.
 */
package app.ui.actions2;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class ForgotPinToEmailVerificationAction implements NavDirections {
    public final int actionId;

    /**
     * The only non-boolean argument; it goes into the bundle with putString under the key "email".
     */
    public final String email;

    public final boolean isFromForgotPasswordFrag;

    public final boolean isFromTalviTec;

    public final boolean isFromAddRecoveryEmailFragment;

    public final boolean isFromHome;

    public final boolean forgotPin;

    public final boolean updateEmail;

    public ForgotPinToEmailVerificationAction(String email, boolean isFromForgotPasswordFrag,
                                              boolean isFromTalviTec, boolean isFromAddRecoveryEmailFragment, boolean isFromHome,
                                              boolean forgotPin, boolean updateEmail) {
        this.email = email;
        this.isFromForgotPasswordFrag = isFromForgotPasswordFrag;
        this.isFromTalviTec = isFromTalviTec;
        this.isFromAddRecoveryEmailFragment = isFromAddRecoveryEmailFragment;
        this.isFromHome = isFromHome;
        this.forgotPin = forgotPin;
        this.updateEmail = updateEmail;
        // The action id is the same for every instance, so getActionId() never depends on the constructor
        // arguments.
        this.actionId = R.id.action_forgotPinFragment_to_emailVerificationFragment;
    }

    // Navigation arguments
    @Override
    public Bundle getArguments() {
        // The keys must match the names the destination reads; the order of the puts does not
        // matter because a Bundle is looked up by key.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromForgotPasswordFrag", this.isFromForgotPasswordFrag);
        bundle.putBoolean("isFromTalviTec", this.isFromTalviTec);
        bundle.putBoolean("isFromAddRecoveryEmailFragment", this.isFromAddRecoveryEmailFragment);
        bundle.putBoolean("isFromHome", this.isFromHome);
        bundle.putString("email", this.email);
        bundle.putBoolean("forgotPin", this.forgotPin);
        bundle.putBoolean("updateEmail", this.updateEmail);
        return bundle;
    }

    // Navigation action id
    @Override
    public final int getActionId() {
        return this.actionId;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ForgotPinToEmailVerificationAction))
            return false;
        ForgotPinToEmailVerificationAction forgotPinToEmailVerificationAction = (ForgotPinToEmailVerificationAction) object;
        // Intrinsics.areEqual counts two null emails as equal and otherwise uses String.equals, so
        // the email is compared by content, not identity.
        if (!Intrinsics.areEqual(this.email, forgotPinToEmailVerificationAction.email))
            return false;
        if (this.isFromForgotPasswordFrag != forgotPinToEmailVerificationAction.isFromForgotPasswordFrag)
            return false;
        if (this.isFromTalviTec != forgotPinToEmailVerificationAction.isFromTalviTec)
            return false;
        if (this.isFromAddRecoveryEmailFragment != forgotPinToEmailVerificationAction.isFromAddRecoveryEmailFragment)
            return false;
        if (this.isFromHome != forgotPinToEmailVerificationAction.isFromHome)
            return false;
        if (this.forgotPin != forgotPinToEmailVerificationAction.forgotPin)
            return false;
        return (this.updateEmail == forgotPinToEmailVerificationAction.updateEmail);
    }

    public int hashCode() {
        // The email hash comes first, then each flag as 1231 for true or 1237 for false,
        // multiplying by 31 at each step in the order equals checks them.
        int result = this.email.hashCode();
        result = result * 31 + (this.isFromForgotPasswordFrag ? 1231 : 1237);
        result = result * 31 + (this.isFromTalviTec ? 1231 : 1237);
        result = result * 31 + (this.isFromAddRecoveryEmailFragment ? 1231 : 1237);
        result = result * 31 + (this.isFromHome ? 1231 : 1237);
        result = result * 31 + (this.forgotPin ? 1231 : 1237);
        return result * 31 + (this.updateEmail ? 1231 : 1237);
    }

    public String toString() {
        // Builds the text in one StringBuilder chain that is finished on the next line; the output
        // is a label followed by name=value pairs for all seven fields.
        StringBuilder sb = new StringBuilder();
        sb.append("ActionForgotPinFragmentToEmailVerificationFragment(email=").append(this.email).append(", isFromForgotPasswordFrag=").append(this.isFromForgotPasswordFrag).append(", isFromTalviTec=").append(this.isFromTalviTec).append(", isFromAddRecoveryEmailFragment=").append(this.isFromAddRecoveryEmailFragment).append(", isFromHome=").append(this.isFromHome).append(", forgotPin=").append(this.forgotPin).append(", updateEmail=");
        return sb.append(this.updateEmail).append(")").toString();
    }
}
