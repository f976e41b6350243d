/*
 * Runnable that refreshes the two sensor rows of the sensor screen. It rereads the
 * "ProximityDetection" and "MotionDetection" preferences. A row's status text is set to the
 * activated string only when value is true, that preference is on, and the matching key equals
 * that exact name. Both row icons are then reloaded with an active flag of value AND the
 * preference. This runnable only ever sets the status text to activated, never to anything else.
 */
package app.ui.actions2;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import app.alarm.PrefsManager;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.custom.CustomItemView;
import com.gardevex.antitheftalarm.ui.fragments.SensorFragment;

public final class SensorStatusRunnable implements Runnable {
    public final /* synthetic */ FragmentActivity $fragmentActivity;
    public final /* synthetic */ Drawable $imageMotion;
    public final /* synthetic */ Drawable $imageProximity;
    public final /* synthetic */ String $keyMotion;
    public final /* synthetic */ String $keyProximity;
    /**
     * Gate applied to both rows. When false, both icons load as inactive and neither status text
     * is touched.
     */
    public final /* synthetic */ boolean $value;
    public final /* synthetic */ SensorFragment this$0;

    public SensorStatusRunnable(FragmentActivity fragmentActivity, boolean z, String str, SensorFragment sensorFragment, String str2, Drawable drawable, Drawable drawable2) {
        this.$fragmentActivity = fragmentActivity;
        this.$value = z;
        this.$keyProximity = str;
        this.this$0 = sensorFragment;
        this.$keyMotion = str2;
        this.$imageProximity = drawable;
        this.$imageMotion = drawable2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = SensorFragment.initialTone;
        FragmentActivity fragmentActivity = this.$fragmentActivity;
        ze.f_2.f(fragmentActivity, "$fragmentActivity");
        SensorFragment sensorFragment = this.this$0;
        ze.f_2.f(sensorFragment, "this$0");
        PrefsManager prefsManager = PrefsManager.INSTANCE;
        boolean z = PrefsManager.getBooleanPref(fragmentActivity, "ProximityDetection");
        boolean z2 = PrefsManager.getBooleanPref(fragmentActivity, "MotionDetection");
        boolean z3 = this.$value;
        // Example: value true, ProximityDetection stored true and keyProximity equal to
        // "ProximityDetection" sets row 1 to activated. Any other key leaves the text unchanged,
        // even though the icon below still loads as active.
        if (z3 && z && ze.f_2.a(this.$keyProximity, "ProximityDetection")) {
            // Either row field may be null, so each use is null-checked and a missing row is
            // skipped.
            CustomItemView customItemView = sensorFragment.sensorDetection1;
            if (customItemView != null) {
                String string = sensorFragment.getResources().getString(R.string.activated);
                ze.f_2.e(string, "getString(...)");
                customItemView.setStatusText(string);
            }
        }
        if (z3 && z2 && ze.f_2.a(this.$keyMotion, "MotionDetection")) {
            CustomItemView customItemView2 = sensorFragment.sensorDetection2;
            if (customItemView2 != null) {
                String string2 = sensorFragment.getResources().getString(R.string.activated);
                ze.f_2.e(string2, "getString(...)");
                customItemView2.setStatusText(string2);
            }
        }
        CustomItemView customItemView3 = sensorFragment.sensorDetection1;
        if (customItemView3 != null) {
            // The icon flag ignores both key parameters. Icons follow value and the stored
            // preference alone.
            customItemView3.loadIcon(this.$imageProximity, z3 && z);
        }
        CustomItemView customItemView4 = sensorFragment.sensorDetection2;
        if (customItemView4 != null) {
            customItemView4.loadIcon(this.$imageMotion, z3 && z2);
        }
    }
}
