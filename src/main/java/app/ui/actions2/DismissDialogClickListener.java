/*
 * Dialog button handler that closes the dialog whichever button was pressed.
 */
package app.ui.actions2;

import android.content.DialogInterface;

import com.gardevex.antitheftalarm.ui.fragments.SensorFragment;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initialTone = SensorFragment.initialTone;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // The button index i is never read, so every button behaves the same.
        dialogInterface.dismiss();
    }
}
