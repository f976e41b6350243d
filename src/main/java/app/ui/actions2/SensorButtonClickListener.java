/*
 * Click handler for the alarm-tone choices on the sensor screen. Each instance holds the fragment,
 * the activity and an action index fixed at construction. A click calls selectAlarmTone on the
 * fragment with a tone number one higher than the index, passing the activity along.
 */
package app.ui.actions2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.antitheftalarm.ui.fragments.SensorFragment;

public final class SensorButtonClickListener implements View.OnClickListener {
    public final int action;
    public final SensorFragment sensorFragment;
    public final FragmentActivity fragmentActivity;

    /**
     * The constructor order is fragment, activity, action, while the fields are declared action
     * first. Callers must follow the parameter order.
     */
    public SensorButtonClickListener(SensorFragment sensorFragment, FragmentActivity fragmentActivity, int action) {
        this.action = action;
        this.sensorFragment = sensorFragment;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FragmentActivity fragmentActivity = this.fragmentActivity;
        SensorFragment sensorFragment = this.sensorFragment;
        // The tone number is the action index plus one for 0 to 2. For example, action 0 selects
        // tone 1 and action 2 selects tone 3.
        switch (action) {
            case 0: {
                int initialTone = SensorFragment.initialTone;
                ze.f_2.f(sensorFragment, "this$0");
                ze.f_2.f(fragmentActivity, "$fragmentActivity");
                // The activity captured at construction is passed on, not one looked up at click
                // time.
                sensorFragment.selectAlarmTone(1, fragmentActivity);
                return;
            }
            case 1: {
                int initialTone = SensorFragment.initialTone;
                ze.f_2.f(sensorFragment, "this$0");
                ze.f_2.f(fragmentActivity, "$fragmentActivity");
                sensorFragment.selectAlarmTone(2, fragmentActivity);
                return;
            }
            case 2: {
                int initialTone = SensorFragment.initialTone;
                ze.f_2.f(sensorFragment, "this$0");
                ze.f_2.f(fragmentActivity, "$fragmentActivity");
                sensorFragment.selectAlarmTone(3, fragmentActivity);
                return;
            }
            // Every action other than 0, 1 or 2 selects tone 4. That includes 3, but also negative
            // or larger values such as 7.
            default: {
                int initialTone = SensorFragment.initialTone;
                ze.f_2.f(sensorFragment, "this$0");
                ze.f_2.f(fragmentActivity, "$fragmentActivity");
                sensorFragment.selectAlarmTone(4, fragmentActivity);
                return;
            }
        }
    }
}
