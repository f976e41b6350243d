package app.ui.actions2;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gardevex.antitheftalarm.ui.fragments.CreatePinFragment;
import com.gardevex.antitheftalarm.ui.fragments.EmailVerificationFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One watcher type for two screens. kind decides which fragment type is cast from fragment.
 */
public final class VerificationCodeTextWatcher implements TextWatcher {
    public final int kind;
    public final Fragment fragment;
    public final FragmentActivity activity;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public VerificationCodeTextWatcher(Fragment fragment, FragmentActivity activity, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    // kind 0 watches the PIN input, any other kind the e-mail verification code
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        int kind = this.kind;
        FragmentActivity activity = this.activity;
        Fragment current = this.fragment;
        switch (kind) {
            case 0: {
                CreatePinFragment fragment = (CreatePinFragment) current;
                // The field length, not count (the characters this one change inserted), so the
                // icons and the submit follow the whole PIN however it was entered.
                int length = text.length();
                fragment.updatePinIcons(length);
                // Only a change that leaves exactly 4 characters submits.
                if (length == 4) {
                    // A new submit coroutine is launched for every qualifying change.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreatePinSubmitCoroutine(fragment, activity, null));
                    return;
                }
                return;
            }
            default: {
                EmailVerificationFragment fragment = (EmailVerificationFragment) current;
                int length = text.length();
                EmailVerificationFragment.Companion.setOtpText(fragment, length, text);
                // A change that leaves 6 characters completes the code and launches the
                // verification coroutine.
                if (length == 6) {
                    OtpVerifyCoroutineKt.launchEmailVerification(fragment, activity);
                    return;
                }
                return;
            }
        }
    }
}
