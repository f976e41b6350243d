/*
 * Builds and shows a full-screen, non-cancelable confirmation dialog from the
 * delete_intruder_selfie_dialog layout. The dialog is held in the static ActiveDialogHolder.dialog
 * field, so a repeat run while it is showing is a no-op. It follows the same invoke, create and
 * invokeSuspend path as CaughtSelfieDialogTask. Its guard looks only at this holder, not at
 * DivHelper.progressDialog. The close and cancel buttons get DialogDismissAction handlers, and the
 * delete button passes the stored callbacks to a DeferredProvider.
 */
package app.talvitec;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import app.alarm.UiHelpers;
import app.preferences.DeferredProvider;
import kotlin.jvm.functions.Function0;
import app.dialogholder.ActiveDialogHolder;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteSelfieDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    /**
     * Handed only to the delete button's DeferredProvider; the other two buttons get fixed
     * DialogDismissAction handlers that do not see it.
     */
    public final Function0 callbacks;

    public DeleteSelfieDialogTask(FragmentActivity fragmentActivity, Function0 callbacks, Continuation continuation) {
        super(2, continuation);
        activity = fragmentActivity;
        this.callbacks = callbacks;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteSelfieDialogTask(this.activity, this.callbacks, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke builds a new instance through create and runs the body synchronously, since
        // invokeSuspend has no suspension points.
        DeleteSelfieDialogTask anon = (DeleteSelfieDialogTask) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        anon.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Dialog deleteDialog = ActiveDialogHolder.dialog;
        // Replaces the holder's dialog unless it is currently showing, so a dismissed dialog is
        // rebuilt with fresh views and listeners on the next run.
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            Activity myAct = this.activity;
            ActiveDialogHolder.dialog = new Dialog(myAct);
            LayoutInflater inflater = LayoutInflater.from(myAct);
            View dialogView = inflater.inflate(R.layout.delete_intruder_selfie_dialog, null);
            Dialog dialog = ActiveDialogHolder.dialog;
            if (dialog != null) {
                dialog.setContentView(dialogView);
            }
            // Each findViewById result is null-checked before the cast, so a layout missing
            // deleteBtn, closeBtn or cancelBtn fails here with a NullPointerException that names
            // findViewById.
            View findViewById = dialogView.findViewById(R.id.deleteBtn);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            AppCompatButton deleteBtn = (AppCompatButton) findViewById;
            View findViewById2 = dialogView.findViewById(R.id.closeBtn);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            ImageView closeBtn = (ImageView) findViewById2;
            View findViewById3 = dialogView.findViewById(R.id.cancelBtn);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            AppCompatButton cancelBtn = (AppCompatButton) findViewById3;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Dialog dialog2 = ActiveDialogHolder.dialog;
            Window window;
            lp.copyFrom((dialog2 == null || (window = dialog2.getWindow()) == null) ? null : window.getAttributes());
            // MATCH_PARENT is applied on both axes, and the transparent background set below lets
            // the layout draw its own frame.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            Dialog dialog3 = ActiveDialogHolder.dialog;
            Window window2;
            if (dialog3 != null && (window2 = dialog3.getWindow()) != null) {
                window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Dialog dialog4 = ActiveDialogHolder.dialog;
            Window window3 = dialog4 != null ? dialog4.getWindow() : null;
            if (window3 != null) {
                window3.setAttributes((WindowManager.LayoutParams) lp);
            }
            // closeBtn and cancelBtn get different DialogDismissAction handlers, secondaryDismiss
            // and primaryDismiss, so changing one leaves the other button's behavior alone.
            UiHelpers.setDebouncedClickListener(closeBtn, DialogDismissAction.secondaryDismiss);
            UiHelpers.setDebouncedClickListener(cancelBtn, DialogDismissAction.primaryDismiss);
            UiHelpers.setDebouncedClickListener(deleteBtn, new DeferredProvider(4, this.callbacks));
            Dialog dialog5 = ActiveDialogHolder.dialog;
            if (dialog5 != null) {
                // Back presses and outside touches no longer dismiss it.
                dialog5.setCancelable(false);
            }
            Activity myAct2 = this.activity;
            // Skips show for a finishing or destroyed activity, leaving a built but unshown dialog
            // in the holder that the next run replaces.
            if (!myAct2.isFinishing() && !myAct2.isDestroyed() && (dialog = ActiveDialogHolder.dialog) != null) {
                dialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
