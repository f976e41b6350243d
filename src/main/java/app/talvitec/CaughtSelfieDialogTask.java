/*
 * Builds and shows a full-screen, non-cancelable dialog from the intruder_selfie_caught_dialog
 * layout. The dialog is kept in the static DivHelper.progressDialog field, so a second run while
 * it is showing does nothing. invoke makes a fresh copy through create and runs invokeSuspend at
 * once. invokeSuspend inflates the layout, sizes the window and clears its background, wires the
 * close and tap-to-view buttons, then shows the dialog. The tap-to-view button hands the stored
 * callbacks to a DeferredProvider.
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
import app.firestore.DivHelper;
import app.preferences.DeferredProvider;
import kotlin.jvm.functions.Function0;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CaughtSelfieDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used as the dialog's context and checked before showing; a finishing or destroyed activity
     * leaves the dialog built but not shown.
     */
    public final FragmentActivity activity;
    /**
     * Passed unchanged to the DeferredProvider on the tap-to-view button; this class never invokes
     * it itself.
     */
    public final Function0 callbacks;

    public CaughtSelfieDialogTask(FragmentActivity fragmentActivity, Function0 callbacks, Continuation continuation) {
        super(2, continuation);
        activity = fragmentActivity;
        this.callbacks = callbacks;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CaughtSelfieDialogTask(activity, callbacks, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create copies activity and callbacks into a new instance bound to the given
        // continuation, so each invoke runs on its own object; invokeSuspend here never suspends,
        // so Unit is returned directly.
        CaughtSelfieDialogTask anon = (CaughtSelfieDialogTask) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        anon.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failed Kotlin Result; invoke's Unit argument passes
        // through.
        ResultKt.throwOnFailure(obj);
        Dialog caughtDialog = DivHelper.progressDialog;
        // When the shared dialog exists and is showing, nothing is built; a dismissed or
        // never-created dialog is replaced by a new one and the old reference is dropped.
        if (caughtDialog == null || !caughtDialog.isShowing()) {
            Activity myAct = this.activity;
            DivHelper.progressDialog = new Dialog(myAct);
            LayoutInflater inflater = LayoutInflater.from(myAct);
            View dialogView = inflater.inflate(R.layout.intruder_selfie_caught_dialog, null);
            Dialog dialog = DivHelper.progressDialog;
            if (dialog != null) {
                dialog.setContentView(dialogView);
            }
            View findViewById = dialogView.findViewById(R.id.tapToViewBtn);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            AppCompatButton tapToViewBtn = (AppCompatButton) findViewById;
            View findViewById2 = dialogView.findViewById(R.id.closeBtn);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            ImageView closeBtn = (ImageView) findViewById2;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Dialog dialog2 = DivHelper.progressDialog;
            Window window;
            // Starts from the window's current attributes so that only width and height change
            // below.
            lp.copyFrom((dialog2 == null || (window = dialog2.getWindow()) == null) ? null : window.getAttributes());
            // The dialog fills the screen in both directions.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            Dialog dialog3 = DivHelper.progressDialog;
            Window window2;
            if (dialog3 != null && (window2 = dialog3.getWindow()) != null) {
                // The layout's own background shows instead of the default dialog frame.
                window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Dialog dialog4 = DivHelper.progressDialog;
            Window window3 = dialog4 != null ? dialog4.getWindow() : null;
            if (window3 != null) {
                window3.setAttributes((WindowManager.LayoutParams) lp);
            }
            UiHelpers.setDebouncedClickListener(closeBtn, DialogDismissAction.tertiaryDismiss);
            UiHelpers.setDebouncedClickListener(tapToViewBtn, new DeferredProvider(6, this.callbacks));
            Dialog dialog5 = DivHelper.progressDialog;
            if (dialog5 != null) {
                // With cancel disabled, back presses and outside touches leave the dialog up; only
                // the two button handlers remain to act on it.
                dialog5.setCancelable(false);
            }
            Activity myAct2 = this.activity;
            // The window manager can reject a dialog for an activity that is finishing or
            // destroyed, so the dialog is shown only while the activity is alive.
            if (!myAct2.isFinishing() && !myAct2.isDestroyed() && (dialog = DivHelper.progressDialog) != null) {
                dialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
