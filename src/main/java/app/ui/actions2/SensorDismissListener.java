/*
 * Dialog dismiss handler that stops the shared RingtoneController.instance, whatever dialog was
 * dismissed.
 */
package app.ui.actions2;

import android.content.DialogInterface;

import app.alarm.RingtoneController;

import com.gardevex.antitheftalarm.ui.fragments.SensorFragment;

public final class SensorDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int initialTone = SensorFragment.initialTone;
        RingtoneController.instance.stop();
    }
}
