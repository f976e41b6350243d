package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout fragment_create_pin.
 */
public final class HomeScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final ImageView appbarBackBtn;
    public final TextView appbarHeading;
    public final ImageView btnBackPressed;
    public final TextView btnGotIt;
    public final ImageView dot1;
    public final ImageView dot2;
    public final ImageView dot3;
    public final ImageView dot4;
    public final LinearLayout dotsLayout;
    public final Group groupPinLayout;
    public final KeypadBinding keyboard;
    public final LottieAnimationView lottieAnimationView;
    public final EditText pinEd;
    public final TextView pinHeading;
    public final ConstraintLayout pinLayout;
    public final TextView pinText;
    public final TextView successHeading;
    public final ConstraintLayout successLayout;
    public final TextView successText;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView footerText;
    public final TextView buttonText;
    public final EditText inputField;
    public final EditText pinEditText;
    public final LinearLayout pinIndicator;
    public final TextView forgotPinTitle;
    public final TextView pinTitle;
    public final KeypadBinding includedBar;
    public final ImageView digit0;
    public final ImageView digit1;
    public final ImageView digit2;
    public final ImageView digit3;

    private HomeScreenBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.appbarBackBtn = ViewFinder.require(rootView, R.id.appbar_back_btn);
        this.appbarHeading = ViewFinder.require(rootView, R.id.appbar_heading);
        this.btnBackPressed = ViewFinder.require(rootView, R.id.btnBackPressed);
        this.btnGotIt = ViewFinder.require(rootView, R.id.btn_got_it);
        this.dot1 = ViewFinder.require(rootView, R.id.dot_1);
        this.dot2 = ViewFinder.require(rootView, R.id.dot_2);
        this.dot3 = ViewFinder.require(rootView, R.id.dot_3);
        this.dot4 = ViewFinder.require(rootView, R.id.dot_4);
        this.dotsLayout = ViewFinder.require(rootView, R.id.dots_layout);
        this.groupPinLayout = ViewFinder.require(rootView, R.id.group_pin_layout);
        this.keyboard = KeypadBinding.bind(ViewFinder.require(rootView, R.id.keyboard));
        this.lottieAnimationView = ViewFinder.require(rootView, R.id.lottieAnimationView);
        this.pinEd = ViewFinder.require(rootView, R.id.pin_ed);
        this.pinHeading = ViewFinder.require(rootView, R.id.pin_heading);
        this.pinLayout = ViewFinder.require(rootView, R.id.pin_layout);
        this.pinText = ViewFinder.require(rootView, R.id.pin_text);
        this.successHeading = ViewFinder.require(rootView, R.id.successHeading);
        this.successLayout = ViewFinder.require(rootView, R.id.success_layout);
        this.successText = ViewFinder.require(rootView, R.id.successText);
        this.topLayout = ViewFinder.require(rootView, R.id.top_layout);
        this.rootLayout = this.rootView;
        this.titleText = this.appbarHeading;
        this.footerText = this.pinText;
        this.buttonText = this.btnGotIt;
        this.inputField = this.pinEd;
        this.pinEditText = this.pinEd;
        this.pinIndicator = this.dotsLayout;
        this.forgotPinTitle = this.successHeading;
        this.pinTitle = this.pinHeading;
        this.includedBar = this.keyboard;
        this.digit0 = this.dot1;
        this.digit1 = this.dot2;
        this.digit2 = this.dot3;
        this.digit3 = this.dot4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HomeScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static HomeScreenBinding bind(View rootView) {
        return new HomeScreenBinding(rootView);
    }
}
