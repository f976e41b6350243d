/*
 * Handles a finished four-digit PIN entry in two passes over the same fragment. The first pass
 * stores the digits in the fragment and switches it to confirmation mode. The second pass compares
 * the new digits with the stored ones. On a match, the PIN is saved through PrefsManager and the
 * success layout replaces the entry footer. On a mismatch, the content shakes and a non-cancelable
 * wrong-PIN dialog appears. When updatePin is set, a first entry equal to the stored
 * AuthenticationPin is rejected before anything is saved, and nothing here sets pinConfirmed back
 * to false.
 */
package app.ui.actions2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmUtils;
import app.alarm.PrefsManager;
import app.alarm.UiHelpers;
import app.databinding.WrongPinDialogBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.ui.fragments.CreatePinFragment;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs each time four digits are entered on the PIN screen. pinFragment.pinConfirmed holds the stage:
 * false means first entry, true means confirmation.
 */
public final class CreatePinSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Every branch reads and writes this fragment's binding, dialog and PIN state.
     */
    public final CreatePinFragment pinFragment;
    /**
     * Passed to PrefsManager, the toast and the analytics call. The status-bar step uses
     * pinFragment.getActivity() instead.
     */
    public final FragmentActivity hostActivity;

    public CreatePinSubmitCoroutine(CreatePinFragment fragment, FragmentActivity activity, Continuation completion) {
        super(2, completion);
        this.pinFragment = fragment;
        this.hostActivity = activity;
    }

    /**
     * The value is ignored, and each run gets a new instance holding the same fragment and
     * activity.
     */
    public final Continuation create(Object value, Continuation completion) {
        return new CreatePinSubmitCoroutine(pinFragment, hostActivity, completion);
    }

    /**
     * Returns whatever invokeSuspend returns, which is Unit on every path.
     */
    public final Object invoke(Object scope, Object result) {
        return ((CreatePinSubmitCoroutine) create((CoroutineScope) scope, (Continuation) result)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before any view is touched.
        ResultKt.throwOnFailure(result);
        CreatePinFragment pinFragment = this.pinFragment;
        boolean injected = pinFragment.getPinConfirmed();
        Unit unit = Unit.INSTANCE;
        WindowManager.LayoutParams params = null;
        Object savedPin = null;
        Lazy lazyDefault = pinFragment.getLazyDefault();
        FragmentActivity host = this.hostActivity;
        if (!injected) {
            // When changing the PIN, the new one must differ from the stored one
            if (pinFragment.getUpdatePin()) {
                // The stored PIN is read only when the lazy PrefsManager value is non-null.
                // Otherwise savedPin stays null, the comparison below is skipped, and any PIN is
                // accepted as the first entry.
                if ((PrefsManager) lazyDefault.getValue() != null) {
                    savedPin = PrefsManager.getStringPref(host, "AuthenticationPin");
                }
                // Example: with "1234" stored, typing "1234" shakes the layout and clears the
                // field. Typing "1235" goes on to the first-entry save.
                if (savedPin != null && Intrinsics.areEqual(pinFragment.getBinding().inputField.getText().toString(), savedPin)) {
                    // Rotates through 0, 10, -10 and 0 degrees. A repeat count of 5 means six
                    // passes of 50 ms each, about 300 ms of shaking.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(pinFragment.getBinding().contentLayout, "rotation", new float[]{0.0f, 10.0f, -10.0f, 0.0f});
                    animator.setRepeatCount(5);
                    animator.setDuration(50L);
                    animator.start();
                    // pinConfirmed is still false here, so the next four digits are treated as a fresh
                    // first entry.
                    pinFragment.getBinding().inputField.getText().clear();
                    // Resets the digit icons to zero filled, matching the cleared field.
                    pinFragment.updatePinIcons(0);
                    String message = pinFragment.getString(R.string.use_different_pin);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    AlarmUtils.INSTANCE.showToast(host, message);
                    return unit;
                }
            }
            // First entry: remember the PIN and ask for confirmation
            pinFragment.setPinInput(pinFragment.getBinding().inputField.getText().toString());
            // In the forgot-PIN flow the prompt replaces the title. Otherwise it replaces the
            // footer text.
            if (pinFragment.getForgotPin()) {
                pinFragment.getBinding().titleText.setText(pinFragment.getResources().getString(R.string.confirm_new_pin));
            } else {
                pinFragment.getBinding().footerText.setText(pinFragment.getResources().getString(R.string.confirm_new_pin));
            }
            // From here on, the next four-digit submit reaches the comparison branch instead of
            // overwriting pinInput.
            pinFragment.setPinConfirmed(true);
            pinFragment.getBinding().inputField.getText().clear();
        } else if (Intrinsics.areEqual(pinFragment.getPinInput(), pinFragment.getBinding().inputField.getText().toString())) {
            // Confirmation matches: store the PIN and show the success layout
            if (!pinFragment.getUpdatePin()) {
                // isPinCreated and the setup event are written only when creating a PIN, not when
                // updatePin is set.
                if ((PrefsManager) lazyDefault.getValue() != null) {
                    PrefsManager.setBooleanPref(host, "isPinCreated", true);
                }
                // An unset helper ends this run with an exception after isPinCreated is written but
                // before the PIN is saved below.
                pinFragment.getFirebaseAnalyticsHelperUtil().logEvent(host, "pin_setup_done");
            }
            Group group = pinFragment.getBinding().footerGroup;
            Intrinsics.checkNotNullExpressionValue(group, "groupPinLayout");
            // Hiding the entry footer and showing the content group switches the screen to the
            // success state.
            UiHelpers.makeGone(group);
            ConstraintLayout successLayout = pinFragment.getBinding().contentGroup;
            Intrinsics.checkNotNullExpressionValue(successLayout, "successLayout");
            UiHelpers.makeVisible(successLayout);
            // getActivity() returns null when the fragment is detached. In that case the
            // status-bar color is left unchanged.
            Activity activity = pinFragment.getActivity();
            Window statusBarWindow;
            if (activity != null) {
                statusBarWindow = activity.getWindow();
            } else {
                statusBarWindow = null;
            }
            if (statusBarWindow != null) {
                statusBarWindow.setStatusBarColor(pinFragment.getResources().getColor(R.color.app_main_background, null));
            }
            // The PIN is written last, and again only when the lazy PrefsManager value is
            // non-null. In the update flow this is the only preference written.
            if ((PrefsManager) lazyDefault.getValue() != null) {
                PrefsManager.setStringPref(host, "AuthenticationPin", pinFragment.getPinInput());
            }
        } else {
            // Confirmation mismatch: shake the indicator and show the try-again dialog
            ObjectAnimator animator = ObjectAnimator.ofFloat(pinFragment.getBinding().contentLayout, "rotation", new float[]{0.0f, 10.0f, -10.0f, 0.0f});
            animator.setRepeatCount(5);
            animator.setDuration(50L);
            animator.start();
            // Reuses the fragment's own dialog and swaps its content for the wrong-PIN layout.
            // Both reads of lazyExtra yield the same binding, so the button wired below belongs to
            // the layout shown.
            Dialog dialog = pinFragment.getDialog();
            Lazy lazyExtra = pinFragment.getLazyExtra();
            dialog.setContentView(((WrongPinDialogBinding) lazyExtra.getValue()).root);
            // Neither outside touches nor the back key close this dialog.
            pinFragment.getDialog().setCanceledOnTouchOutside(false);
            pinFragment.getDialog().setCancelable(false);
            TextView tryAgainButton = ((WrongPinDialogBinding) lazyExtra.getValue()).tryAgainButton;
            Intrinsics.checkNotNullExpressionValue(tryAgainButton, "btnTryAgain");
            UiHelpers.setDebouncedClickListener(tryAgainButton, new CreatePinFragmentLambda(pinFragment, 3));
            // Any failure while sizing or showing the dialog is printed and swallowed, so the
            // field below is still cleared.
            try {
                WindowManager.LayoutParams newParams = new WindowManager.LayoutParams();
                Window dialogWindow = pinFragment.getDialog().getWindow();
                if (dialogWindow != null) {
                    params = dialogWindow.getAttributes();
                    savedPin = params;
                }
                // Copying the current window attributes means only the width and height differ
                // from them.
                newParams.copyFrom(params);
                // The dialog takes the size of its layout.
                newParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                newParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                Window backgroundWindow = pinFragment.getDialog().getWindow();
                if (backgroundWindow != null) {
                    // Only the layout's own background shows.
                    backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                Window attributesWindow = pinFragment.getDialog().getWindow();
                if (attributesWindow != null) {
                    attributesWindow.setAttributes(newParams);
                }
                // Shown only after the content, background and size are set, so the dialog first
                // appears in its final form.
                pinFragment.getDialog().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // pinConfirmed stays true, so the next four digits are compared against the same first
            // entry.
            pinFragment.getBinding().inputField.getText().clear();
        }
        return unit;
    }
}
