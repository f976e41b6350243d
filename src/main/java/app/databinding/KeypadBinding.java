package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of the PIN keypad include keypad (included with id keyboard).
 */
public final class KeypadBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView number0;
    public final TextView number1;
    public final TextView number2;
    public final TextView number3;
    public final TextView number4;
    public final TextView number5;
    public final TextView number6;
    public final TextView number7;
    public final TextView number8;
    public final TextView number9;
    public final ImageView numberdell;
    public final ImageView btnBiometric;
    public final TextView digit0;
    public final TextView digit1;
    public final TextView digit2;
    public final TextView digit3;
    public final TextView digit4;
    public final TextView digit5;
    public final TextView digit6;
    public final TextView digit7;
    public final TextView digit8;
    public final TextView digit9;
    public final TextView key0;
    public final TextView key1;
    public final TextView key2;
    public final TextView key3;
    public final TextView key4;
    public final TextView key5;
    public final TextView key6;
    public final TextView key7;
    public final TextView key8;
    public final TextView key9;
    public final ImageView deleteButton;
    public final ImageView btnBackspace;

    private KeypadBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.number0 = ViewFinder.require(rootView, R.id.number0);
        this.number1 = ViewFinder.require(rootView, R.id.number1);
        this.number2 = ViewFinder.require(rootView, R.id.number2);
        this.number3 = ViewFinder.require(rootView, R.id.number3);
        this.number4 = ViewFinder.require(rootView, R.id.number4);
        this.number5 = ViewFinder.require(rootView, R.id.number5);
        this.number6 = ViewFinder.require(rootView, R.id.number6);
        this.number7 = ViewFinder.require(rootView, R.id.number7);
        this.number8 = ViewFinder.require(rootView, R.id.number8);
        this.number9 = ViewFinder.require(rootView, R.id.number9);
        this.numberdell = ViewFinder.require(rootView, R.id.numberdell);
        this.btnBiometric = ViewFinder.require(rootView, R.id.btnBiometric);
        this.digit0 = this.number0;
        this.digit1 = this.number1;
        this.digit2 = this.number2;
        this.digit3 = this.number3;
        this.digit4 = this.number4;
        this.digit5 = this.number5;
        this.digit6 = this.number6;
        this.digit7 = this.number7;
        this.digit8 = this.number8;
        this.digit9 = this.number9;
        this.key0 = this.number0;
        this.key1 = this.number1;
        this.key2 = this.number2;
        this.key3 = this.number3;
        this.key4 = this.number4;
        this.key5 = this.number5;
        this.key6 = this.number6;
        this.key7 = this.number7;
        this.key8 = this.number8;
        this.key9 = this.number9;
        this.deleteButton = this.numberdell;
        this.btnBackspace = this.numberdell;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static KeypadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KeypadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_keypad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static KeypadBinding bind(View rootView) {
        return new KeypadBinding(rootView);
    }
}
