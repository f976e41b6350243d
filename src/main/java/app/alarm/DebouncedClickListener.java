/*
 * Drops clicks that arrive fewer than intervalMs milliseconds after the last handled action, whose
 * time sits in the static UiHelpers.lastActionTime that every instance shares.
 */
package app.alarm;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Ignores clicks that arrive within intervalMs of the last handled one.
public final class DebouncedClickListener implements View.OnClickListener {
    public final long intervalMs;
    public final Function0<?> action;

    public DebouncedClickListener(long intervalMs, Function0<?> action) {
        this.intervalMs = intervalMs;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // With intervalMs 500 and a last stamp at 10000, a click at 10300 gives 300 < 500 and is
        // dropped.
        if (SystemClock.elapsedRealtime() - UiHelpers.lastActionTime < this.intervalMs) {
            return;
        }

        action.invoke();
        UiHelpers.lastActionTime = SystemClock.elapsedRealtime();
    }
}
