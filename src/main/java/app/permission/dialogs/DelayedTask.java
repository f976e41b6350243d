package app.permission.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Posted on a permission sheet's root once it is laid out: opens the sheet fully
 * (STATE_EXPANDED), or leaves it collapsed when its content is at least as tall as the screen.
 * kind is the sheet's number (13 admin, 14 admin rationale, 15 microphone rationale, 16 display
 * over apps, 17 rationale, 18 Xiaomi display over apps, 19 admin via the rationale layout); all
 * size the same way.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Context activity;
    public final BottomSheetDialogFragment fragment;

    public DelayedTask(int kind, Context activity, BottomSheetDialogFragment fragment) {
        this.kind = kind;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Dialog dialog = this.fragment.getDialog();
        View content = this.fragment.getView();
        if (dialog instanceof BottomSheetDialog && content != null) {
            int screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
            ((BottomSheetDialog) dialog).getBehavior().setState(content.getMeasuredHeight() >= screenHeight
                    ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
