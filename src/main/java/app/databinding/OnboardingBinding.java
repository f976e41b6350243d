package app.databinding;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds five radio buttons and five text views, each paired by number.
 */
public final class OnboardingBinding {
    @NonNull
    public final RadioButton radioFive;
    @NonNull
    public final RadioButton radioFour;
    @NonNull
    public final RadioButton radioOne;
    @NonNull
    public final RadioButton radioThree;
    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textTwo;

    /**
     * Only the radio buttons and texts become fields. Each group is passed in order one to five,
     * and same-typed arguments swap silently if misordered.
     */
    public OnboardingBinding(
            @NonNull ConstraintLayout layout, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull RelativeLayout rowOne, @NonNull RelativeLayout rowTwo, @NonNull RelativeLayout rowThree,
            @NonNull RelativeLayout rowFour, @NonNull RelativeLayout rowFive, @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree, @NonNull RadioButton radioFour,
            @NonNull RadioButton radioFive, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive
    ) {
        this.radioFive = radioFive;
        this.radioFour = radioFour;
        this.radioOne = radioOne;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

}
