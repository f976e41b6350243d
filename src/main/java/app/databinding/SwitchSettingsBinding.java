/*
 * Inflates a layout and wires three SwitchCompat toggles, their container layouts, a Group and a
 * nested AppbarBinding into final fields. inflate finds each view by id and passes it to the
 * constructor, which also exposes the three switches under second names. It does not implement
 * ViewBinding, so the root is reached through rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class SwitchSettingsBinding {
    public final ConstraintLayout rootLayout;

    public final AppbarBinding datePicker;

    public final SwitchCompat firstSwitch;

    public final ConstraintLayout firstLayout;

    public final Group group;

    public final SwitchCompat secondSwitch;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final SwitchCompat thirdSwitch;
    /**
     * These three are aliases of firstSwitch, secondSwitch and thirdSwitch; each pair names one
     * object, so a listener set through either name lands on the same switch.
     */
    public final SwitchCompat emailToggle;
    public final SwitchCompat lockScreenToggle;
    public final SwitchCompat selfieToggle;

    public SwitchSettingsBinding(ConstraintLayout rootView,
            AppbarBinding datePicker,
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
        this.emailToggle = firstSwitch;
        this.lockScreenToggle = secondSwitch;
        this.selfieToggle = thirdSwitch;
    }

    /** Inflates fragment_intruder_selfie with no parent; a missing view fails here, naming its id. */
    public static SwitchSettingsBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_intruder_selfie, null, false);
        // Arguments follow the constructor's parameter order, not field order: the looked-up views
        // map to firstSwitch, secondSwitch, firstLayout, group, secondLayout, thirdLayout and
        // thirdSwitch in sequence.
        return new SwitchSettingsBinding((ConstraintLayout) rootView,
                AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar_main)),
                ViewFinder.require(rootView, R.id.btnEmailTalviTecToggle), ViewFinder.require(rootView, R.id.btnLockTalviTecToggle),
                ViewFinder.require(rootView, R.id.clRemoveAdminSwitchContainer), ViewFinder.require(rootView, R.id.groupRemoveAdminPermission),
                ViewFinder.require(rootView, R.id.premium_bg), ViewFinder.require(rootView, R.id.selfies),
                ViewFinder.require(rootView, R.id.switchRemoveAdmin));
    }
}
