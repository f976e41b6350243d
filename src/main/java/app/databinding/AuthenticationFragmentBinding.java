/*
 * Holds the views of the PIN authentication screen: a four-dot indicator, the PIN text field,
 * heading and message texts, a success layout with an animation, and an embedded keypad. inflate
 * and bind both end in the private constructor. It casts the root, looks up each child by id in
 * declaration order, binds the keyboard include as its own KeypadBinding, and only then copies
 * references into the second set of names. Those alias fields create no new views, so pinInput,
 * inputField and pinEd are one EditText.
 */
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
 * View binding of layout fragment_authentication.
 */
public final class AuthenticationFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references in the
     * layout, not to one child.
     */
    public final Group appbarAndHeadingGroup;
    public final ImageView appbarBackBtn;
    public final TextView appbarHeading;
    public final ImageView btnBackPressed;
    public final TextView btnGotIt;
    public final ImageView dot1;
    public final ImageView dot2;
    public final ImageView dot3;
    public final ImageView dot4;
    public final LinearLayout dotsLayout;
    public final TextView forgetPasswordButton;
    public final Group groupPinLayout;
    /**
     * A nested binding; keypad, assigned below, names the same KeypadBinding instance.
     */
    public final KeypadBinding keyboard;
    public final LottieAnimationView lottieAnimationView;
    public final EditText pinEd;
    public final TextView pinHeading;
    public final ConstraintLayout pinLayout;
    public final TextView pinText;
    public final ConstraintLayout successLayout;
    public final TextView textView2;
    public final TextView textView6;
    public final ConstraintLayout topLayout;
    public final EditText pinInput;
    public final EditText inputField;
    public final TextView txtPinMessage;
    /**
     * pinIndicator1 to pinIndicator4 map one to one onto dot1 to dot4, so pinIndicator3 is dot3.
     */
    public final ImageView pinIndicator1;
    public final ImageView pinIndicator2;
    public final ImageView pinIndicator3;
    public final ImageView pinIndicator4;
    /**
     * Same LinearLayout as dotsLayout, the parent of the four dots.
     */
    public final LinearLayout indicatorView;
    public final KeypadBinding keypad;

    private AuthenticationFragmentBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.appbarAndHeadingGroup = ViewFinder.require(rootView, R.id.appbar_and_heading_group);
        this.appbarBackBtn = ViewFinder.require(rootView, R.id.appbar_back_btn);
        this.appbarHeading = ViewFinder.require(rootView, R.id.appbar_heading);
        this.btnBackPressed = ViewFinder.require(rootView, R.id.btnBackPressed);
        this.btnGotIt = ViewFinder.require(rootView, R.id.btn_got_it);
        this.dot1 = ViewFinder.require(rootView, R.id.dot_1);
        this.dot2 = ViewFinder.require(rootView, R.id.dot_2);
        this.dot3 = ViewFinder.require(rootView, R.id.dot_3);
        this.dot4 = ViewFinder.require(rootView, R.id.dot_4);
        this.dotsLayout = ViewFinder.require(rootView, R.id.dots_layout);
        this.forgetPasswordButton = ViewFinder.require(rootView, R.id.forgetPasswordButton);
        this.groupPinLayout = ViewFinder.require(rootView, R.id.group_pin_layout);
        // The view found under R.id.keyboard goes to KeypadBinding.bind, so the keypad's own
        // buttons are reached through keyboard rather than through fields of this class.
        this.keyboard = KeypadBinding.bind(ViewFinder.require(rootView, R.id.keyboard));
        this.lottieAnimationView = ViewFinder.require(rootView, R.id.lottieAnimationView);
        this.pinEd = ViewFinder.require(rootView, R.id.pin_ed);
        this.pinHeading = ViewFinder.require(rootView, R.id.pin_heading);
        this.pinLayout = ViewFinder.require(rootView, R.id.pin_layout);
        this.pinText = ViewFinder.require(rootView, R.id.pin_text);
        this.successLayout = ViewFinder.require(rootView, R.id.success_layout);
        this.textView2 = ViewFinder.require(rootView, R.id.textView2);
        this.textView6 = ViewFinder.require(rootView, R.id.textView6);
        this.topLayout = ViewFinder.require(rootView, R.id.top_layout);
        // No lookups happen from here on; each assignment reuses a field resolved above, so a
        // missing id can only fail in the lookups before this line.
        this.pinInput = this.pinEd;
        this.inputField = this.pinEd;
        this.txtPinMessage = this.pinText;
        this.pinIndicator1 = this.dot1;
        this.pinIndicator2 = this.dot2;
        this.pinIndicator3 = this.dot3;
        this.pinIndicator4 = this.dot4;
        this.indicatorView = this.dotsLayout;
        this.keypad = this.keyboard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AuthenticationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuthenticationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; the view is attached below when requested.
        View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static AuthenticationFragmentBinding bind(View rootView) {
        return new AuthenticationFragmentBinding(rootView);
    }
}
