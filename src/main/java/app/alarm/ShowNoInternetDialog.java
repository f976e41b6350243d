/*
 * Runs as a coroutine block that builds and shows a full-screen, non-cancelable dialog with a
 * given icon, title and description. create copies the captured arguments into a fresh instance
 * per run, and invoke runs that copy's body at once. The body works through the static
 * RingtoneController.dialog, writing a new Dialog there and reading it back before each step, so
 * all setup targets whatever that field holds. Two click targets report to the listener through
 * ClickHandler indices 0 and 1, while the close icon uses a handler from LazyFactory.
 */
package app.alarm;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.bumptech.glide.Glide;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the shared no-internet dialog from a suspend block. At most one such dialog is on screen
 * at a time, because it lives in the static DialogHolder.dialog.
 * (The DialogHolder slot is RingtoneController.dialog.)
 */
public final class ShowNoInternetDialog extends SuspendLambda implements Function2<Object, Object, Object> {
	public final FragmentActivity activity;
	public final android.graphics.drawable.Drawable icon;
	public final String noInternetTitle;
	public final String noInternetDescription;
	/**
	 * appContext supplies the label and button strings and a color, while activity is the dialog's
	 * context and decides whether the dialog is shown.
	 */
	public final FragmentActivity appContext;
	public final Function1 listener;

	public ShowNoInternetDialog(FragmentActivity activity, android.graphics.drawable.Drawable icon, String noInternetTitle, String noInternetDescription, FragmentActivity appContext, Function1 listener, Continuation completion) {
		// Arity 2 matches the two arguments, scope and continuation, that invoke receives.
		super(2, completion);
		this.activity = activity;
		this.icon = icon;
		this.noInternetTitle = noInternetTitle;
		this.noInternetDescription = noInternetDescription;
		this.appContext = appContext;
		this.listener = listener;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// Each start gets its own instance, bound to the given continuation and carrying the same
		// captured values.
		ShowNoInternetDialog showNoInternetDialog = new ShowNoInternetDialog(
			this.activity, this.icon, this.noInternetTitle, this.noInternetDescription, this.appContext,
			this.listener, continuation);
		return showNoInternetDialog;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ShowNoInternetDialog) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Window attributes;
		WindowManager.LayoutParams window;
		// Rethrows if the block is resumed with a failure, before any UI work.
		kotlin.ResultKt.throwOnFailure(obj);
		Dialog dialog = RingtoneController.dialog;
		// Nothing is built while a dialog is on screen; a dialog that was never created or was
		// dismissed is replaced by a new one.
		if (dialog == null || !dialog.isShowing()) {
			FragmentActivity activity = this.activity;
			RingtoneController.dialog = new Dialog(activity);
			LayoutInflater inflater = LayoutInflater.from(activity);
			View dialogView = inflater.inflate(R.layout.snsor_specific_internet_dialog, null);
			Dialog contentDialog = RingtoneController.dialog;
			if (contentDialog != null) {
				contentDialog.setContentView(dialogView);
			}
			// Each lookup is checked for null, so a layout missing any of these ids throws before
			// the dialog appears.
			View noThanksView = dialogView.findViewById(R.id.noThanksTv);
			Intrinsics.checkNotNullExpressionValue(noThanksView, "findViewById(...)");
			AppCompatButton noThanksBtn = (AppCompatButton) noThanksView;
			View titleView = dialogView.findViewById(R.id.noIternetTv);
			Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
			TextView noIternetTv = (TextView) titleView;
			View descriptionView = dialogView.findViewById(R.id.noInternetDescTv);
			Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
			TextView noInternetDescTv = (TextView) descriptionView;
			View labelView = dialogView.findViewById(R.id.connectToInternetLabelTv);
			Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
			TextView connectToInternetLabelTv = (TextView) labelView;
			View closeView = dialogView.findViewById(R.id.closeBtn);
			Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(...)");
			ImageView closeBtn = (ImageView) closeView;
			View iconView = dialogView.findViewById(R.id.sensorIcon);
			Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
			ImageView sensorIcon = (ImageView) iconView;
			// Glide.with(activity) ties the icon load to the activity's lifecycle.
			Glide.with(activity).load(this.icon).into(sensorIcon);
			noIternetTv.setText(this.noInternetTitle);
			noInternetDescTv.setText(this.noInternetDescription);
			// These two strings come from resources rather than from the title and description
			// passed in, so every caller sees the same labels.
			connectToInternetLabelTv.setText(this.appContext.getResources().getString(R.string.watch_ad));
			noThanksBtn.setText(this.appContext.getResources().getString(R.string.buy_premium));
			noThanksBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#AB4EFB")));
			noThanksBtn.setTextColor(this.appContext.getResources().getColor(R.color.white_color));
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			Dialog layoutParams = RingtoneController.dialog;
			if (layoutParams == null || (attributes = layoutParams.getWindow()) == null) {
				window = null;
			} else {
				window = attributes.getAttributes();
			}
			// Start from the window's current attributes so that only width and height change, and
			// the dialog fills the screen.
			lp.copyFrom(window);
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			Dialog background = RingtoneController.dialog;
			if (background != null) {
				Window dialogWindow = background.getWindow();
				if (dialogWindow != null) {
					// A transparent window background leaves only the inflated layout visible,
					// with no default dialog backing.
					dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				}
			}
			Dialog attributesDialog = RingtoneController.dialog;
			Window targetWindow = attributesDialog == null ? null : attributesDialog.getWindow();
			if (targetWindow != null) {
				targetWindow.setAttributes(lp);
			}
			Function1 listener = this.listener;
			// One listener serves both noThanksBtn and the label, and ClickHandler's first
			// argument, 0 or 1, tells the two apart.
			ClickHandler clickHandler = new ClickHandler(0, listener);
			UiHelpers.setDebouncedClickListener(noThanksBtn, clickHandler);
			UiHelpers.setDebouncedClickListener(closeBtn, LazyFactory.dismissDialogProvider);
			Function1 labelListener = this.listener;
			UiHelpers.setDebouncedClickListener(connectToInternetLabelTv, new ClickHandler(1, labelListener));
			Dialog cancelableDialog = RingtoneController.dialog;
			if (cancelableDialog != null) {
				// With cancelable set to false, the back key does not close the dialog.
				cancelableDialog.setCancelable(false);
			}
			// Showing on a finishing or destroyed activity can throw, so in that case the new
			// dialog is stored in the static slot but never shown.
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				Dialog shownDialog = RingtoneController.dialog;
				if (shownDialog != null) {
					shownDialog.show();
				}
			}
		}
		// The body has no suspension point, so it always completes in one call and returns Unit,
		// whether or not a dialog was built.
		return Unit.INSTANCE;
	}
}
