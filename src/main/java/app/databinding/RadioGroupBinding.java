/*
 * Binds the ringtone dialog: a title, subtitle, divider and four radio buttons under a
 * ConstraintLayout root. inflate inflates dialog_ringtone without a parent and looks each view up
 * by id, handing them to the constructor in order. getTone1 to getTone4 return the radio buttons
 * under the sheet's own id names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class RadioGroupBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final RadioButton radioFour;
    @NonNull
    public final RadioButton radioOne;
    @NonNull
    public final RadioButton radioThree;
    @NonNull
    public final RadioButton radioTwo;
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;


    /**
     * Parameters run root, title, subtitle, divider, then radioOne to radioFour. The four
     * RadioButton arguments share a type, so a swap at the call site compiles and reorders which
     * button each getter returns.
     */
    public RadioGroupBinding(
            @NonNull ConstraintLayout root, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View dividerView, @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
            @NonNull RadioButton radioFour
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.radioFour = radioFour;
        this.radioOne = radioOne;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
    }

    /** Inflates layout dialog_ringtone; a missing view throws NullPointerException naming it. */
    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_ringtone, null, false);
        // The root cast comes first, then the ids in argument order: ringtone_title,
        // ringtone_subtitle, ringtone_divider and tone1 to tone4. A layout missing both tone2 and
        // tone4 is reported for tone2. The divider needs only to be a View.
        return new RadioGroupBinding((ConstraintLayout) rootView, ViewFinder.require(rootView, R.id.ringtone_title),
                ViewFinder.require(rootView, R.id.ringtone_subtitle), ViewFinder.require(rootView, R.id.ringtone_divider),
                ViewFinder.require(rootView, R.id.tone1), ViewFinder.require(rootView, R.id.tone2),
                ViewFinder.require(rootView, R.id.tone3), ViewFinder.require(rootView, R.id.tone4));
    }

    /** The ringtone sheet's names: tone1 to tone4 are radioOne to radioFour. */
    public RadioButton getTone1() { return radioOne; }
    public RadioButton getTone2() { return radioTwo; }
    public RadioButton getTone3() { return radioThree; }
    public RadioButton getTone4() { return radioFour; }
}
