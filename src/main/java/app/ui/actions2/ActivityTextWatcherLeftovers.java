package app.ui.actions2;

import android.text.Editable;
import android.view.ViewGroup;

import app.listeners.ListenerHolder;
import app.widgets.LineLimitedTextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Library leftovers moved out of ActivityTextWatcher.afterTextChanged unchanged: case 1 (a listener
 * list) and the default case (line clamping of a LineLimitedTextView). Their classes are not in
 * the repo and nothing builds these cases; this file stays out of the build.
 */
final class ActivityTextWatcherLeftovers {
    public final void afterTextChanged(int i, Object obj, Editable editable) {
        switch (i) {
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
}
