/*
 * Gives the dialog_alarm_tone layout the OnboardingBinding view set, so code typed against
 * OnboardingBinding also accepts this dialog's binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * The alarm-tone dialog as SettingsItemClick inflates it; the same views as OnboardingBinding, which SettingsFragment takes.
 */
public final class DialogAlarmToneBinding extends OnboardingBinding {
    private DialogAlarmToneBinding(View rootView) {
        // OnboardingBinding's constructor performs every child lookup; this class only chooses the
        // layout.
        super(rootView);
    }

    public static DialogAlarmToneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAlarmToneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attaching below needs it non-null.
        View root = inflater.inflate(R.layout.dialog_alarm_tone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAlarmToneBinding bind(View rootView) {
        return new DialogAlarmToneBinding(rootView);
    }
}
