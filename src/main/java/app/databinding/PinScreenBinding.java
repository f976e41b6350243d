/*
 * Stores a set of views the caller has already resolved: six digit slots, an input field, a keypad
 * sub-binding and a success panel. Nothing is inflated or looked up here. Several fields are
 * second names for the same objects, so the binding holds fewer distinct views than it has fields.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_email_verification, built by EmailVerificationAction (kind 0)
 * from the views it looked up. The tvOtp, tvOtpMessage, etOtp, pinInput and keypad fields are the
 * names other readers use for the same views.
 */
public final class PinScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView btnGotIt;
    public final TextView dot1;
    public final TextView dot2;
    public final TextView dot3;
    public final TextView dot4;
    public final TextView dot5;
    public final TextView dot6;
    public final LinearLayout dotsLayout;
    public final KeypadBinding keyboard;
    public final Group otpLayout;
    public final EditText pinEd;
    public final TextView pinText;
    public final TextView resendText;
    public final ConstraintLayout successLayout;
    public final TextView successText;
    public final TextView tvOtp1;
    public final TextView tvOtp2;
    public final TextView tvOtp3;
    public final TextView tvOtp4;
    public final TextView tvOtp5;
    public final TextView tvOtp6;
    public final TextView tvOtpMessage;
    public final EditText etOtp;
    public final EditText pinInput;
    public final KeypadBinding keypad;

    /**
     * No argument is null-checked, so a null passed in is stored and fails only where that field
     * is later dereferenced.
     */
    public PinScreenBinding(ConstraintLayout rootView, TextView btnGotIt, TextView dot1, TextView dot2, TextView dot3,
            TextView dot4, TextView dot5, TextView dot6, LinearLayout dotsLayout, KeypadBinding keyboard, Group otpLayout,
            EditText pinEd, TextView pinText, TextView resendText, ConstraintLayout successLayout, TextView successText) {
        this.rootView = rootView;
        this.root = rootView;
        this.btnGotIt = btnGotIt;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
        this.dot6 = dot6;
        this.dotsLayout = dotsLayout;
        this.keyboard = keyboard;
        this.otpLayout = otpLayout;
        this.pinEd = pinEd;
        this.pinText = pinText;
        this.resendText = resendText;
        this.successLayout = successLayout;
        this.successText = successText;
        // The alias fields are assigned from the same parameters, not from copies: tvOtp1 and dot1
        // are one TextView, so text or visibility set through either name shows through the other.
        this.tvOtp1 = dot1;
        this.tvOtp2 = dot2;
        this.tvOtp3 = dot3;
        this.tvOtp4 = dot4;
        this.tvOtp5 = dot5;
        this.tvOtp6 = dot6;
        this.tvOtpMessage = pinText;
        this.etOtp = pinEd;
        // etOtp and pinInput both refer to pinEd, giving three names for one EditText.
        this.pinInput = pinEd;
        // keypad and keyboard are the same KeypadBinding instance.
        this.keypad = keyboard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
