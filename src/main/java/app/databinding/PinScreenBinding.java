package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout fragment_email_verification.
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
    public final Group dotsGroup;
    public final LinearLayout dotsLayout;
    public final KeypadBinding keyboard;
    public final LottieAnimationView lottieAnimationView;
    public final Group otpLayout;
    public final EditText pinEd;
    public final TextView pinHeading;
    public final ConstraintLayout pinLayout;
    public final TextView pinText;
    public final TextView resendText;
    public final TextView successHeading;
    public final ConstraintLayout successLayout;
    public final TextView successText;
    public final TextView textView7;
    public final ConstraintLayout topLayout;
    public final TextView tvOtp1;
    public final TextView tvOtp2;
    public final TextView tvOtp3;
    public final TextView tvOtp4;
    public final TextView tvOtp5;
    public final TextView tvOtp6;
    public final TextView tvOtpMessage;
    public final TextView tvTitle;
    public final EditText etOtp;
    public final KeypadBinding keypad;

    private PinScreenBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnGotIt = ViewFinder.require(rootView, R.id.btn_got_it);
        this.dot1 = ViewFinder.require(rootView, R.id.dot_1);
        this.dot2 = ViewFinder.require(rootView, R.id.dot_2);
        this.dot3 = ViewFinder.require(rootView, R.id.dot_3);
        this.dot4 = ViewFinder.require(rootView, R.id.dot_4);
        this.dot5 = ViewFinder.require(rootView, R.id.dot_5);
        this.dot6 = ViewFinder.require(rootView, R.id.dot_6);
        this.dotsGroup = ViewFinder.require(rootView, R.id.dots_group);
        this.dotsLayout = ViewFinder.require(rootView, R.id.dots_layout);
        this.keyboard = KeypadBinding.bind(ViewFinder.require(rootView, R.id.keyboard));
        this.lottieAnimationView = ViewFinder.require(rootView, R.id.lottieAnimationView);
        this.otpLayout = ViewFinder.require(rootView, R.id.otp_layout);
        this.pinEd = ViewFinder.require(rootView, R.id.pin_ed);
        this.pinHeading = ViewFinder.require(rootView, R.id.pin_heading);
        this.pinLayout = ViewFinder.require(rootView, R.id.pin_layout);
        this.pinText = ViewFinder.require(rootView, R.id.pin_text);
        this.resendText = ViewFinder.require(rootView, R.id.resend_text);
        this.successHeading = ViewFinder.require(rootView, R.id.successHeading);
        this.successLayout = ViewFinder.require(rootView, R.id.success_layout);
        this.successText = ViewFinder.require(rootView, R.id.successText);
        this.textView7 = ViewFinder.require(rootView, R.id.textView7);
        this.topLayout = ViewFinder.require(rootView, R.id.top_layout);
        this.tvOtp1 = this.dot1;
        this.tvOtp2 = this.dot2;
        this.tvOtp3 = this.dot3;
        this.tvOtp4 = this.dot4;
        this.tvOtp5 = this.dot5;
        this.tvOtp6 = this.dot6;
        this.tvOtpMessage = this.pinText;
        this.tvTitle = this.pinHeading;
        this.etOtp = this.pinEd;
        this.keypad = this.keyboard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PinScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PinScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static PinScreenBinding bind(View rootView) {
        return new PinScreenBinding(rootView);
    }
}
