package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * The sensor-detected screen as SensorDetectedFragment inflates it; the same views as AdCardBinding.
 */
public final class FragmentSensorDetectedBinding extends AdCardBinding {
    private FragmentSensorDetectedBinding(View rootView) {
        super(rootView);
    }

    public static FragmentSensorDetectedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSensorDetectedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sensor_detected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSensorDetectedBinding bind(View rootView) {
        return new FragmentSensorDetectedBinding(rootView);
    }
}
