/*
 * Holds the settings screen's views under generic names: seven constraint sections, four linear
 * lists, a frame panel, two switches, two texts, a volume seek bar and the app bar binding. It
 * neither inflates nor looks anything up. The caller builds it with nineteen arguments whose order
 * interleaves these types.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding {
    @NonNull
    public final LinearLayout listOne;
    @NonNull
    public final LinearLayout listThree;
    @NonNull
    public final LinearLayout listTwo;
    @NonNull
    public final LinearLayout listFour;
    @NonNull
    public final FrameLayout panelLayout;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppbarBinding datePicker;
    @NonNull
    public final ConstraintLayout sectionOne;
    @NonNull
    public final SwitchCompat toggleOne;
    @NonNull
    public final SwitchCompat toggleTwo;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout sectionFour;
    @NonNull
    public final ConstraintLayout sectionFive;
    @NonNull
    public final ConstraintLayout sectionSeven;
    @NonNull
    public final ConstraintLayout sectionSix;
    @NonNull
    public final ConstraintLayout sectionThree;
    @NonNull
    public final ConstraintLayout sectionTwo;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final SeekBar volumeSeekBar;

    /**
     * Order is root, panel, sectionOne, app bar, toggleOne, label, sectionTwo, listOne, toggleTwo,
     * sectionThree to sectionFive, listTwo, listThree, sectionSix, status, listFour, seek bar,
     * sectionSeven. Eight ConstraintLayout and four LinearLayout arguments share types, so a swap
     * among them compiles and binds the wrong view.
     */
    public SettingsBinding(
            @NonNull ConstraintLayout root, @NonNull FrameLayout panelLayout, @NonNull ConstraintLayout sectionOne, @NonNull AppbarBinding datePicker, @NonNull SwitchCompat toggleOne, @NonNull TextView labelText, @NonNull ConstraintLayout sectionTwo, @NonNull LinearLayout listOne, @NonNull SwitchCompat toggleTwo, @NonNull ConstraintLayout sectionThree,
            @NonNull ConstraintLayout sectionFour, @NonNull ConstraintLayout sectionFive, @NonNull LinearLayout listTwo, @NonNull LinearLayout listThree, @NonNull ConstraintLayout sectionSix, @NonNull TextView statusText, @NonNull LinearLayout listFour, @NonNull SeekBar volumeSeekBar, @NonNull ConstraintLayout sectionSeven
    ) {
        this.root = root;
        this.panelLayout = panelLayout;
        this.sectionOne = sectionOne;
        this.datePicker = datePicker;
        this.toggleOne = toggleOne;
        this.labelText = labelText;
        this.sectionTwo = sectionTwo;
        this.listOne = listOne;
        this.toggleTwo = toggleTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.sectionSix = sectionSix;
        this.statusText = statusText;
        this.listFour = listFour;
        this.volumeSeekBar = volumeSeekBar;
        this.sectionSeven = sectionSeven;
    }
}
