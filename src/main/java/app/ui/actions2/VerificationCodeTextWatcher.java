package app.ui.actions2;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gardevex.antitheftalarm.ui.fragments.CreatePinFragment;
import com.gardevex.antitheftalarm.ui.fragments.EmailVerificationFragment;
import ih.l0_2;
import nh.u_2;
import oh.e_2;
import y3.f_2;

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
                int defaultPinIndex = CreatePinFragment.defaultPinIndex;
                fragment.updatePinIcons(count);
                // count is the number of characters this change inserted, not the field length.
                // Only a change that inserts exactly 4 submits.
                if (count == 4) {
                    e_2 dispatcher = l0_2.a;
                    // A new submit coroutine is launched for every qualifying change.
                    f_2.e0(oi.a_2.b(u_2.a), null, null, new CreatePinSubmitCoroutine(fragment, activity, null), 3);
                    return;
                }
                return;
            }
            default: {
                EmailVerificationFragment fragment = (EmailVerificationFragment) current;
                EmailVerificationFragment.fromOnboarding(fragment, count, text);
                // A change that inserts 6 characters completes the code and launches the
                // verification coroutine.
                if (count == 6) {
                    f_2.e0(oi.a_2.b(l0_2.b), null, null, new EmailVerificationCoroutine(fragment, activity, null), 3);
                    return;
                }
                return;
            }
        }
    }
}
