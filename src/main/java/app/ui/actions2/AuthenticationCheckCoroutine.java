/*
 * Coroutine body that compares the text in the PIN field with the PIN stored under
 * "AuthenticationPin", then either handles a wrong PIN or moves on according to the fragment's
 * authentication purpose. On a mismatch it shakes the dots row, shows a wrong-PIN dialog that
 * cannot be cancelled, and clears the field. On a match, the purpose string picks the destination:
 * openApp, updatePin, changeEmail or alarmTriggered. Any other purpose does nothing. The body has
 * no suspension point, so invokeSuspend runs to the end in one call.
 */
package app.ui.actions2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.navigation.ActionOnlyNavDirections;

import app.alarm.PrefsManager;
import app.alarm.UiHelpers;
import app.databinding.WrongPinDialogBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AuthenticationCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The authentication fragment whose binding, dialogs and purpose the body reads. create passes
     * it on to each new instance.
     */
    public final /* synthetic */ AuthenticationFragment fragment;

    public AuthenticationCheckCoroutine(AuthenticationFragment authenticationFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = authenticationFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AuthenticationCheckCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance bound to the given continuation and runs its body
        // directly, always returning Unit.
        AuthenticationCheckCoroutine authenticationCheckCoroutine = (AuthenticationCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        authenticationCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        PrefsManager prefsManager = PrefsManager.INSTANCE;
        PrefsManager prefs = PrefsManager.getInstance();
        // When getInstance() returns null, stringPref stays null. The comparison below then fails
        // for any entered text, since the field's toString is never null, so the wrong-PIN path
        // runs.
        String stringPref = null;
        if (prefs != null) {
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            stringPref = PrefsManager.getStringPref(requireContext, "AuthenticationPin");
        }
        AuthenticationFragment authenticationFragment = this.fragment;
        if (!Intrinsics.areEqual(stringPref, authenticationFragment.getBinding().pinEd.getText().toString())) {
            // Rotation keyframes of 0, 10, -10 and 0 degrees over 50 ms, repeated 5 more times,
            // give six swings of about 300 ms in all.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.fragment.getBinding().dotsLayout, "rotation", 0.0f, 10.0f, -10.0f, 0.0f);
            ofFloat.setRepeatCount(5);
            ofFloat.setDuration(50L);
            ofFloat.start();
            // The dialog is made non-cancelable, so neither a touch outside it nor the back key
            // closes it.
            this.fragment.getAuthDialog().setContentView(((WrongPinDialogBinding) this.fragment.authDialog.getValue()).root);
            this.fragment.getAuthDialog().setCanceledOnTouchOutside(false);
            this.fragment.getAuthDialog().setCancelable(false);
            TextView textView = ((WrongPinDialogBinding) this.fragment.authDialog.getValue()).tryAgainButton;
            Intrinsics.checkNotNullExpressionValue(textView, "btnTryAgain");
            // The try-again button gets a debounced click listener, AuthenticationBinder with case
            // 2.
            UiHelpers.setDebouncedClickListener(textView, new AuthenticationBinder(this.fragment, 2));
            try {
                // Copies the dialog window's current attributes, sets width and height to wrap
                // content and makes the window background transparent before showing it. Any
                // exception in this block is caught and ignored, so the field below is still
                // cleared.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = this.fragment.getAuthDialog().getWindow();
                layoutParams.copyFrom(window != null ? window.getAttributes() : null);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                Window window2 = this.fragment.getAuthDialog().getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                Window window3 = this.fragment.getAuthDialog().getWindow();
                if (window3 != null) {
                    window3.setAttributes(layoutParams);
                }
                this.fragment.getAuthDialog().show();
            } catch (Exception unused) {
            }
            // Clearing the text leaves the field empty for the next attempt. Its length is then 0,
            // so the four-character check cannot fire again until four digits are typed.
            this.fragment.getBinding().pinEd.getText().clear();
        } else {
            String str = this.fragment.getAuthenticationPurpose();
            if (Intrinsics.areEqual(str, "openApp")) {
                // openApp: when a feature is selected, the first launch still goes to feature
                // selection and later launches go home with false. When no feature is selected, it
                // always goes to feature selection.
                if (this.fragment.isFeatureSelected()) {
                    if (UiHelpers.isFirstLaunch) {
                        UiHelpers.navigateOnParticularAction(this.fragment, R.id.authenticationFragment, new ActionOnlyNavDirections(R.id.action_authenticationFragment_to_selectFeatureFragment));
                    } else {
                        UiHelpers.navigateOnParticularAction(this.fragment, R.id.authenticationFragment, new ActionAuthenticationFragmentToHomeFragment(false));
                    }
                } else {
                    UiHelpers.navigateOnParticularAction(this.fragment, R.id.authenticationFragment, new ActionOnlyNavDirections(R.id.action_authenticationFragment_to_selectFeatureFragment));
                }
            } else if (Intrinsics.areEqual(str, "updatePin")) {
                // updatePin and changeEmail open their screens with fixed boolean flags, passed
                // positionally to the direction constructors.
                UiHelpers.navigateOnParticularAction(this.fragment, R.id.authenticationFragment, new ActionAuthenticationFragmentToCreatePinFragment(true, false, true, false));
            } else if (Intrinsics.areEqual(str, "changeEmail")) {
                UiHelpers.navigateOnParticularAction(this.fragment, R.id.authenticationFragment, new ActionAuthenticationFragmentToAddRecoveryEmailFragment(false, false, false, true));
            } else if (Intrinsics.areEqual(str, "alarmTriggered")) {
                // alarmTriggered uses navigateIfCurrent with the authentication and
                // sensor-detected destination ids instead of a directions object.
                UiHelpers.navigateIfCurrent(this.fragment, R.id.authenticationFragment, R.id.sensorDetectedFragment);
            }
        }
        return Unit.INSTANCE;
    }
}
