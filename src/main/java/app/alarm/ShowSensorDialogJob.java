/*
 * Keeps at most one such dialog up. If RingtoneController.dialog already holds a showing dialog,
 * the body returns at once. Otherwise it replaces the field with a new Dialog and configures it
 * step by step, rereading the field each time. The icon is loaded through Glide, the title and
 * description are set as given, the window is made transparent and full-screen, and the dialog is
 * shown only while the activity is alive. Its buttons use LazyFactory actions through UiHelpers,
 * and the connect label gets an ActivityExitAction built with 2.
 */
package app.alarm;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import app.ui.actions2.ActivityExitAction;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows a full-screen sensor dialog with a caller-supplied icon, title and
 * description, sharing the DialogHolder slot with the no-internet dialog.
 * (The DialogHolder slot is RingtoneController.dialog.)
 */
public final class ShowSensorDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String description;
    public final FragmentActivity activity;
    public final Drawable icon;
    public final String title;

    public ShowSensorDialogJob(FragmentActivity activity, Drawable icon, String title, String description, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ShowSensorDialogJob(this.activity, this.icon, this.title, this.description, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowSensorDialogJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Dialog existingDialog = RingtoneController.dialog;
        // A dismissed dialog still held in the field counts as absent, so it is rebuilt with the
        // new icon, title and description.
        if (existingDialog == null || !existingDialog.isShowing()) {
            FragmentActivity context = this.activity;
            // Stored in RingtoneController.dialog so the close buttons and the other show job see it. Later
            // steps reread the field instead of keeping a local.
            RingtoneController.dialog = new Dialog(context);
            // The layout is inflated without a parent, and its size comes from the window
            // attributes set further down.
            View sensorView = LayoutInflater.from(context).inflate(R.layout.snsor_specific_internet_dialog, null);
            Dialog contentDialog = RingtoneController.dialog;
            if (contentDialog != null) {
                contentDialog.setContentView(sensorView);
            }
            // Each lookup is null-checked and cast. A layout missing one of these ids, or holding
            // a different view type, fails here before show(), and the new, unshown dialog stays
            // in RingtoneController.dialog.
            View noThanksView = sensorView.findViewById(R.id.noThanksTv);
            Intrinsics.checkNotNullExpressionValue(noThanksView, "findViewById(...)");
            AppCompatButton btnCancel = (AppCompatButton) noThanksView;
            View titleView = sensorView.findViewById(R.id.noIternetTv);
            Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
            TextView titleTv = (TextView) titleView;
            View descriptionView = sensorView.findViewById(R.id.noInternetDescTv);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
            TextView titleDes = (TextView) descriptionView;
            View connectLabelView = sensorView.findViewById(R.id.connectToInternetLabelTv);
            Intrinsics.checkNotNullExpressionValue(connectLabelView, "findViewById(...)");
            // btnIWonder holds the connectToInternetLabelTv text view, and it is the view that
            // gets the exit action below.
            TextView btnIWonder = (TextView) connectLabelView;
            View closeView = sensorView.findViewById(R.id.closeBtn);
            Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(...)");
            ImageView closeDialog = (ImageView) closeView;
            View iconView = sensorView.findViewById(R.id.sensorIcon);
            Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
            ImageView sensorIcon = (ImageView) iconView;
            // Glide.with throws for a destroyed activity, so the icon is loaded only while the
            // activity is alive. Otherwise the image view keeps whatever the layout gave it.
            if (!context.isFinishing() && !context.isDestroyed()) {
                com.bumptech.glide.Glide.with(context).load(this.icon).into(sensorIcon);
            }
            // A null title or description leaves its text view empty.
            titleTv.setText(this.title);
            titleDes.setText(this.description);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Dialog sourceDialog = RingtoneController.dialog;
            Window sourceWindow;
            // Starting from the window's current attributes keeps every other setting and changes
            // only the size.
            layoutParams.copyFrom((sourceDialog == null || (sourceWindow = sourceDialog.getWindow()) == null) ? null : sourceWindow.getAttributes());
            // The window fills the screen both ways.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            Dialog backgroundDialog = RingtoneController.dialog;
            Window backgroundWindow;
            if (!(backgroundDialog == null || (backgroundWindow = backgroundDialog.getWindow()) == null)) {
                // Only the inflated layout is drawn, without a dialog frame.
                backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Dialog targetDialog = RingtoneController.dialog;
            Window targetWindow = targetDialog != null ? targetDialog.getWindow() : null;
            if (targetWindow != null) {
                targetWindow.setAttributes(layoutParams);
            }
            // Wired through UiHelpers.setDebouncedClickListener, not the DialogUtils helper that
            // the no-internet dialog uses.
            UiHelpers.setDebouncedClickListener(btnCancel, LazyFactory.dismissDialogFour);
            UiHelpers.setDebouncedClickListener(closeDialog, LazyFactory.dismissDialogFive);
            UiHelpers.setDebouncedClickListener(btnIWonder, new ActivityExitAction(2, context));
            Dialog cancelDialog = RingtoneController.dialog;
            if (cancelDialog != null) {
                // With the dialog non-cancelable, back presses and outside taps leave it open, so
                // it closes only through a button action or code that dismisses
                // RingtoneController.dialog.
                cancelDialog.setCancelable(false);
            }
            Dialog shownDialog;
            // The activity state is checked again just before show(), because showing on a
            // finishing or destroyed activity fails with a bad window token.
            if (!context.isFinishing() && !context.isDestroyed() && (shownDialog = RingtoneController.dialog) != null) {
                shownDialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
