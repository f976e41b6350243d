package app.ui.actions2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import app.alarm.HideLoadingDialogJob;
import app.alarm.UiHelpers;
import com.gardevex.antitheftalarm.ui.fragments.SensorDetectedFragment;

/**
 * Coroutine that, while the shared confirm dialog is showing, launches a job from the activity
 * scope to hide it.
 */
public final class SensorDetectedDialogCoroutine extends rg.i_2 implements yg.p_2 {
    public final /* synthetic */ SensorDetectedFragment fragment;

    public SensorDetectedDialogCoroutine(SensorDetectedFragment sensorDetectedFragment, pg.e_2 continuation) {
        super(2, continuation);
        this.fragment = sensorDetectedFragment;
    }

    @Override
    public final pg.e_2 create(Object obj, pg.e_2 continuation) {
        return new SensorDetectedDialogCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SensorDetectedDialogCoroutine sensorDetectedDialogCoroutine = (SensorDetectedDialogCoroutine) create((ih.b0_2) obj, (pg.e_2) obj2);
        lg.x_2 unit = lg.x_2.a;
        sensorDetectedDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ze.f_2.O(obj);
        Dialog dialog = UiHelpers.confirmDialog;
        // A null dialog gives null, which never equals TRUE, so a missing dialog is treated like a
        // hidden one and nothing is launched.
        if (ze.f_2.a(dialog != null ? Boolean.valueOf(dialog.isShowing()) : null, Boolean.TRUE)) {
            FragmentActivity activity = this.fragment.getActivity();
            // getActivity is null once the fragment is detached, and then the hide job is skipped.
            if (activity != null) {
                y3.f_2.e0(com.bumptech.glide.d_2.x0(activity), null, null, new HideLoadingDialogJob(2, null), 3);
            }
        }
        return lg.x_2.a;
    }
}
