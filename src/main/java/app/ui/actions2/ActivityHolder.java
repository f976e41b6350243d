/*
 * Pairs an int index with a FragmentActivity as one immutable value, set once in the constructor.
 */
package app.ui.actions2;

import androidx.fragment.app.FragmentActivity;

public final class ActivityHolder {
    public final FragmentActivity activity;
    public final int index;

    public ActivityHolder(int index, FragmentActivity fragmentActivity) {
        this.index = index;
        this.activity = fragmentActivity;
    }
}
