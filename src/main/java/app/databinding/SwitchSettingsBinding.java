package app.databinding;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * References to three switch rows, each a SwitchCompat with its own ConstraintLayout, plus a
 * Group.
 */
public final class SwitchSettingsBinding {
    public final ConstraintLayout rootLayout;

    public final com.google.android.material.datepicker.c_2 datePicker;

    public final SwitchCompat firstSwitch;

    public final ConstraintLayout firstLayout;

    public final Group group;

    public final SwitchCompat secondSwitch;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final SwitchCompat thirdSwitch;

    /**
     * Switches and layouts arrive interleaved, not as pairs: firstSwitch, secondSwitch,
     * firstLayout, group, secondLayout, thirdLayout, thirdSwitch. Matching a switch to the wrong
     * layout still compiles.
     */
    public SwitchSettingsBinding(ConstraintLayout rootView,
            com.google.android.material.datepicker.c_2 datePicker,
            SwitchCompat firstSwitch, SwitchCompat secondSwitch,
            ConstraintLayout firstLayout, Group group,
            ConstraintLayout secondLayout, ConstraintLayout thirdLayout,
            SwitchCompat thirdSwitch) {
        this.rootLayout = rootView;
        this.datePicker = datePicker;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.firstLayout = firstLayout;
        this.group = group;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.thirdSwitch = thirdSwitch;
    }
}
