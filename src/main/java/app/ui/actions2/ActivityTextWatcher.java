package app.ui.actions2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment;

import app.listeners.ListenerHolder;
import app.widgets.LineLimitedTextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Text watcher shared by three targets, chosen by caseId. 0 is an authentication fragment and acts
 * in onTextChanged, 1 is a listener holder, and any other value is a LineLimitedTextView.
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
            case 1:
                // Each registered listener receives the edited text in list order. Adding to or
                // removing from the list during this loop throws ConcurrentModificationException.
                Iterator it = ((ArrayList<yg.l_2>) ((ListenerHolder) obj).listeners).iterator();
                while (it.hasNext()) {
                    ((yg.l_2) it.next()).invoke(editable);
                }
                return;
            default:
                LineLimitedTextView lineLimitedTextView = (LineLimitedTextView) obj;
                int i2 = LineLimitedTextView.DEFAULT_LINES;
                ViewGroup.LayoutParams layoutParams = lineLimitedTextView.getLayoutParams();
                // Only when the height is -3 does a change in line count trigger requestLayout.
                // Otherwise appliedLines is updated without a relayout.
                if (layoutParams != null && layoutParams.height == -3) {
                    int i3 = lineLimitedTextView.appliedLines;
                    int lineCount = lineLimitedTextView.getLineCount();
                    // appliedLines is clamped to the range 1 to maxLines. Zero lines counts as 1,
                    // and 7 lines with maxLines 5 gives 5.
                    if (lineCount == 0) {
                        lineCount = 1;
                    } else if (lineCount > lineLimitedTextView.getMaxLines()) {
                        lineCount = lineLimitedTextView.getMaxLines();
                    }
                    if (i3 != lineCount) {
                        int lineCount2 = lineLimitedTextView.getLineCount();
                        lineLimitedTextView.appliedLines = lineCount2 != 0 ? lineCount2 > lineLimitedTextView.getMaxLines() ? lineLimitedTextView.getMaxLines() : lineLimitedTextView.getLineCount() : 1;
                        lineLimitedTextView.requestLayout();
                        return;
                    }
                    return;
                }
                int lineCount3 = lineLimitedTextView.getLineCount();
                lineLimitedTextView.appliedLines = lineCount3 != 0 ? lineCount3 > lineLimitedTextView.getMaxLines() ? lineLimitedTextView.getMaxLines() : lineLimitedTextView.getLineCount() : 1;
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
                int i4 = AuthenticationFragment.initMarker;
                // Indicators take the count passed to this callback. The PIN check coroutine is
                // launched only when that count is exactly 4.
                authenticationFragment.updatePinIndicators(i3);
                if (i3 == 4) {
                    oh.e_2 dispatcher = ih.l0_2.a;
                    y3.f_2.e0(oi.a_2.b(nh.u_2.a), null, null, new AuthenticationCheckCoroutine(authenticationFragment, null), 3);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
