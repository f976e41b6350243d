/*
 * Dialog cancel handler that stops the shared RingtoneController.instance and ignores which dialog
 * was cancelled.
 */
package app.ui.actions2;

import android.content.DialogInterface;

import app.alarm.RingtoneController;

import com.gardevex.antitheftalarm.ui.fragments.SensorFragment;

public final class SensorCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int initialTone = SensorFragment.initialTone;
        RingtoneController.instance.stop();
    }
}
