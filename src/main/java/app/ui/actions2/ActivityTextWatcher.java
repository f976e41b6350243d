package app.ui.actions2;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Text watcher chosen by caseId. 0 is an authentication fragment and acts in onTextChanged; any
 * other value does nothing.
 */
public final /* synthetic */ class ActivityTextWatcher implements TextWatcher {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Object target;

    public /* synthetic */ ActivityTextWatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.caseId) {
            case 0:
                AuthenticationFragment authenticationFragment = (AuthenticationFragment) this.target;
                // Indicators take the current text length. The PIN check coroutine is
                // launched only when that length is exactly 4.
                authenticationFragment.updatePinIndicators(charSequence.length());
                if (charSequence.length() == 4) {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthenticationCheckCoroutine(authenticationFragment, null));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
