package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout fragment_settings.
 */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final FrameLayout adContainerView;
    public final ConstraintLayout alarmToneLayout;
    public final AppbarBinding appbar;
    public final SwitchCompat btnDarkModeToggle;
    public final TextView deActivateSelectedTime;
    public final ConstraintLayout deActivateTimerLayout;
    public final LinearLayout feedbackLayout;
    public final SwitchCompat flashlightSwitch;
    public final ConstraintLayout intruderLayout;
    public final ConstraintLayout languageLayout;
    public final ConstraintLayout pinCodeLayout;
    public final LinearLayout privacyPolicyLayout;
    public final LinearLayout rateUsLayout;
    public final ConstraintLayout recoveryEmailLayout;
    public final TextView selectedTime;
    public final LinearLayout shareLayout;
    public final SeekBar soundSeekbar;
    public final ConstraintLayout timerLayout;
    public final AppbarBinding datePicker;
    public final SwitchCompat toggleOne;
    public final SwitchCompat toggleTwo;
    public final TextView labelText;
    public final TextView statusText;
    public final SeekBar volumeSeekBar;
    public final TextView activateTimerText;
    public final TextView deactivateTimerText;

    private SettingsBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.adContainerView = ViewFinder.require(rootView, R.id.adContainerView);
        this.alarmToneLayout = ViewFinder.require(rootView, R.id.alarm_tone_layout);
        this.appbar = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar));
        this.btnDarkModeToggle = ViewFinder.require(rootView, R.id.btnDarkModeToggle);
        this.deActivateSelectedTime = ViewFinder.require(rootView, R.id.deActivate_selected_time);
        this.deActivateTimerLayout = ViewFinder.require(rootView, R.id.deActivate_timer_layout);
        this.feedbackLayout = ViewFinder.require(rootView, R.id.feedback_layout);
        this.flashlightSwitch = ViewFinder.require(rootView, R.id.flashlightSwitch);
        this.intruderLayout = ViewFinder.require(rootView, R.id.intruder_layout);
        this.languageLayout = ViewFinder.require(rootView, R.id.language_layout);
        this.pinCodeLayout = ViewFinder.require(rootView, R.id.pin_code_layout);
        this.privacyPolicyLayout = ViewFinder.require(rootView, R.id.privacy_policy_layout);
        this.rateUsLayout = ViewFinder.require(rootView, R.id.rate_us_layout);
        this.recoveryEmailLayout = ViewFinder.require(rootView, R.id.recovery_email_layout);
        this.selectedTime = ViewFinder.require(rootView, R.id.selected_time);
        this.shareLayout = ViewFinder.require(rootView, R.id.share_layout);
        this.soundSeekbar = ViewFinder.require(rootView, R.id.sound_seekbar);
        this.timerLayout = ViewFinder.require(rootView, R.id.timer_layout);
        this.datePicker = this.appbar;
        this.toggleOne = this.btnDarkModeToggle;
        this.toggleTwo = this.flashlightSwitch;
        this.labelText = this.deActivateSelectedTime;
        this.statusText = this.selectedTime;
        this.volumeSeekBar = this.soundSeekbar;
        this.activateTimerText = this.selectedTime;
        this.deactivateTimerText = this.deActivateSelectedTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static SettingsBinding bind(View rootView) {
        return new SettingsBinding(rootView);
    }
}
