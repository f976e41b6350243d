/*
 * Binds a numeric keypad. bind looks up the biometric button, the ten keys number0 to number9 and
 * the delete key, each check nested inside the previous one. The keys are stored once, in digit0
 * to digit9 and deleteButton, and two sets of getters read them back under the names different
 * screens use. digit0 to digit3 and deleteButton are typed View, so the TextView and ImageView
 * getters cast them back; digit4 to digit9 are already TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import viewutil.ChildViewFinder;

public final class KeypadBinding {
    /**
     * Typed View but always given the ImageView found under numberdell, since the constructor
     * parameter is an ImageView; that is what lets getNumberdell cast it back.
     */
    @NonNull
    public final View deleteButton;

    /**
     * digit0 to digit3 are declared as View, but the constructor accepts only TextView for them,
     * so the casts in getNumber0 to getNumber3 cannot fail.
     */
    @NonNull
    public final View digit0;
    @NonNull
    public final View digit1;
    @NonNull
    public final View digit2;
    @NonNull
    public final View digit3;
    /**
     * digit4 to digit9 are declared TextView, so both of their getter sets return them without a
     * cast.
     */
    @NonNull
    public final TextView digit4;
    @NonNull
    public final TextView digit5;
    @NonNull
    public final TextView digit6;
    @NonNull
    public final TextView digit7;
    @NonNull
    public final TextView digit8;
    @NonNull
    public final TextView digit9;
    public View biometricView;

    /**
     * Keeps numberN in digitN for each N from 0 to 9, and the numberdell view as deleteButton.
     */
    public KeypadBinding(
            @NonNull ConstraintLayout layout, @NonNull ImageView biometricButton, @NonNull TextView number0, @NonNull TextView number1, @NonNull TextView number2, @NonNull TextView number3,
            @NonNull TextView number4, @NonNull TextView number5, @NonNull TextView number6, @NonNull TextView number7, @NonNull TextView number8, @NonNull TextView number9, @NonNull ImageView deleteButton) {
        this.digit0 = number0;
        this.digit1 = number1;
        this.digit2 = number2;
        this.digit3 = number3;
        this.digit4 = number4;
        this.digit5 = number5;
        this.digit6 = number6;
        this.digit7 = number7;
        this.digit8 = number8;
        this.digit9 = number9;
        this.deleteButton = deleteButton;
    }

    /** The names some screens read: number0 to number9 are digit0 to digit9, numberdell the delete key. */
    public TextView getNumber0() { return (TextView) digit0; }
    public TextView getNumber1() { return (TextView) digit1; }
    public TextView getNumber2() { return (TextView) digit2; }
    public TextView getNumber3() { return (TextView) digit3; }
    public TextView getNumber4() { return digit4; }
    public TextView getNumber5() { return digit5; }
    public TextView getNumber6() { return digit6; }
    public TextView getNumber7() { return digit7; }
    public TextView getNumber8() { return digit8; }
    public TextView getNumber9() { return digit9; }
    public ImageView getNumberdell() { return (ImageView) deleteButton; }
    /** The names the PIN screen reads: key0 to key9 are digit0 to digit9, btnBackspace the delete key. */
    public View getKey0() { return digit0; }
    public View getKey1() { return digit1; }
    public View getKey2() { return digit2; }
    public View getKey3() { return digit3; }
    public View getKey4() { return digit4; }
    public View getKey5() { return digit5; }
    public View getKey6() { return digit6; }
    public View getKey7() { return digit7; }
    public View getKey8() { return digit8; }
    public View getKey9() { return digit9; }
    /**
     * Returns the same object as getNumberdell, typed View, so callers that only set listeners
     * need no cast.
     */
    public View getBtnBackspace() { return deleteButton; }


    /**
     * Each lookup sets id before calling findChildViewById, so a null at any depth falls out of
     * the nesting with id naming that key. For example, a layout lacking number7 throws naming
     * number7 after number0 to number6 were found.
     */
    @NonNull
    public static KeypadBinding bind(@NonNull View rootView) {
        int id = R.id.btnBiometric;
        ImageView biometricButton = (ImageView) ChildViewFinder.findChildViewById(id, rootView);

        if (biometricButton != null) {
            // The root cast happens only after btnBiometric is found, so a missing biometric
            // button is reported even when the root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.number0;
            TextView digit0 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (digit0 != null) {
                id = R.id.number1;
                TextView digit1 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                if (digit1 != null) {
                    id = R.id.number2;
                    TextView digit2 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                    if (digit2 != null) {
                        id = R.id.number3;
                        TextView digit3 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                        if (digit3 != null) {
                            id = R.id.number4;
                            TextView digit4 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                            if (digit4 != null) {
                                id = R.id.number5;
                                TextView digit5 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                                if (digit5 != null) {
                                    id = R.id.number6;
                                    TextView digit6 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                                    if (digit6 != null) {
                                        id = R.id.number7;
                                        TextView digit7 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                                        if (digit7 != null) {
                                            id = R.id.number8;
                                            TextView digit8 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                                            if (digit8 != null) {
                                                id = R.id.number9;
                                                TextView digit9 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
                                                if (digit9 != null) {
                                                    id = R.id.numberdell;
                                                    ImageView imageView = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
                                                    if (imageView != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null: the biometric button, ten digits and the
                                                        // delete key.
                                                        return new KeypadBinding(root, biometricButton, digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, imageView);

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its package:type/name form, so the message
        // names the missing key in readable form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
