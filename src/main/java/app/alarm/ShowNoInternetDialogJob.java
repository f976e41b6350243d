/*
 * Coroutine body that builds a full-screen, non-cancelable no-internet dialog for the given
 * activity and stores it in DialogHolder.currentDialog, where DismissDialogJob can find and close
 * it. While the dialog in that field is still showing, the body does nothing, so repeated launches
 * don't stack dialogs. If the activity is finishing or destroyed, the dialog is built and stored
 * but never shown.
 */
package app.alarm;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.ui.actions2.ActivityExitAction;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import rg.i_2;
import yg.p_2;
import ze.f_2;
import lg.x_2;
import pg.e_2;
import ih.b0_2;

public final class ShowNoInternetDialogJob extends i_2 implements p_2 {
    public final FragmentActivity activity;

    public ShowNoInternetDialogJob(FragmentActivity activity, e_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final e_2 create(Object scope, e_2 completion) {
        return new ShowNoInternetDialogJob(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowNoInternetDialogJob) create((b0_2) scope, (e_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f_2.O(result);
        Dialog existingDialog = DialogHolder.currentDialog;
        // A dismissed dialog still in the field counts as absent, so it is replaced.
        if (existingDialog == null || !existingDialog.isShowing()) {
            FragmentActivity context = this.activity;
            DialogHolder.currentDialog = new Dialog(context);
            // The layout is inflated with a null parent, so its root layout params are ignored,
            // and the window attributes below set the size.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.no_internet_layout_dialog, null);
            Dialog contentDialog = DialogHolder.currentDialog;
            if (contentDialog != null) {
                contentDialog.setContentView(dialogView);
            }
            View noThanksView = dialogView.findViewById(R.id.noThanksTv);
            f_2.e(noThanksView, "findViewById(...)");
            AppCompatButton btnCancel = (AppCompatButton) noThanksView;
            View connectNowView = dialogView.findViewById(R.id.connectNowBtn);
            f_2.e(connectNowView, "findViewById(...)");
            ConstraintLayout btnIWonder = (ConstraintLayout) connectNowView;
            View closeView = dialogView.findViewById(R.id.closeBtn);
            f_2.e(closeView, "findViewById(...)");
            ImageView closeDialog = (ImageView) closeView;
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Dialog sourceDialog = DialogHolder.currentDialog;
            Window sourceWindow;
            // Starting from the window's own attributes means only width and height change. A
            // value of -1 is MATCH_PARENT, which fills the screen.
            layoutParams.copyFrom((sourceDialog == null || (sourceWindow = sourceDialog.getWindow()) == null) ? null : sourceWindow.getAttributes());
            layoutParams.width = -1;
            layoutParams.height = -1;
            Dialog backgroundDialog = DialogHolder.currentDialog;
            Window backgroundWindow;
            if (!(backgroundDialog == null || (backgroundWindow = backgroundDialog.getWindow()) == null)) {
                // Colour 0 is fully transparent, so only the inflated layout's own background is
                // drawn.
                backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
            }
            Dialog targetDialog = DialogHolder.currentDialog;
            Window targetWindow = targetDialog != null ? targetDialog.getWindow() : null;
            if (targetWindow != null) {
                targetWindow.setAttributes(layoutParams);
            }
            // The cancel and close views use shared ButtonActions objects, and the connect layout
            // gets an ActivityExitAction built with 1 and this activity.
            DialogUtils.setDebouncedClickListener(btnCancel, ButtonActions.noInternetCancelAction);
            DialogUtils.setDebouncedClickListener(closeDialog, ButtonActions.noInternetCloseAction);
            DialogUtils.setDebouncedClickListener(btnIWonder, new ActivityExitAction(1, context));
            Dialog cancelDialog = DialogHolder.currentDialog;
            if (cancelDialog != null) {
                // Back presses and outside touches won't close the dialog. It stays up until a
                // button action or other code dismisses it.
                cancelDialog.setCancelable(false);
            }
            Dialog shownDialog;
            // Showing a dialog on a finishing or destroyed activity fails with a bad window token,
            // so show() is skipped in that case.
            if (!context.isFinishing() && !context.isDestroyed() && (shownDialog = DialogHolder.currentDialog) != null) {
                shownDialog.show();
            }
        }
        return x_2.a;
    }
}
