/*
 * Switch listener that maps a fixed feature index, chosen when the listener is built, to an
 * analytics event name. It logs that event through the select-feature fragment's analytics helper,
 * using the captured activity. Indices 0 to 6 each have their own event, and any other value,
 * including 7 or a negative index, takes the default branch. Nothing is logged when a switch is
 * turned off.
 */
package app.ui.actions2;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.antitheftalarm.ui.fragments.SelectFeatureFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs an analytics event for the feature switch at {@code featureIndex} when it is turned on.
 */
public final class FeatureToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the event: 0 proximity, 1 motion, 2 charger, 3 hands-free, 4 wifi, 5 battery, 6
     * clap, anything else whistle. The index is fixed for the listener's life, so each switch
     * needs its own instance.
     */
    public final int featureIndex;
    public final SelectFeatureFragment fragment;

    public final FragmentActivity activity;

    public FeatureToggleListener(SelectFeatureFragment fragment, FragmentActivity activity, int featureIndex) {
        this.featureIndex = featureIndex;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        // The fields are copied into locals once. Every branch then runs the same two null checks
        // before testing isChecked, so a null fragment or activity fails even when the switch is
        // turned off.
        int index = featureIndex;
        FragmentActivity fragmentActivity = activity;
        SelectFeatureFragment selectFeatureFragment = fragment;
        switch (index) {
            case 0: {
                // checkNotNullParameter throws when its value is null, before any logging.
                Intrinsics.checkNotNullParameter(selectFeatureFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                if (isChecked) {
                    selectFeatureFragment.getAnalyticsHelper().logEvent(fragmentActivity, "proximity_detection");
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(selectFeatureFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                if (isChecked) {
                    selectFeatureFragment.getAnalyticsHelper().logEvent(fragmentActivity, "motion_detection");
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(selectFeatureFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                if (isChecked) {
                    selectFeatureFragment.getAnalyticsHelper().logEvent(fragmentActivity, "charger_detection");
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(selectFeatureFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                if (isChecked) {
                    selectFeatureFragment.getAnalyticsHelper().logEvent(fragmentActivity, "handsfree_detection");
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(selectFeatureFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                if (isChecked) {
                    selectFeatureFragment.getAnalyticsHelper().logEvent(fragmentActivity, "wifi_detection");
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(selectFeatureFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                if (isChecked) {
                    selectFeatureFragment.getAnalyticsHelper().logEvent(fragmentActivity, "battery_detection");
                }
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(selectFeatureFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                if (isChecked) {
                    selectFeatureFragment.getAnalyticsHelper().logEvent(fragmentActivity, "clap_detection");
                }
                return;
            }
            // This branch catches every index outside 0 to 6, so an out-of-range index logs
            // whistle_detection rather than doing nothing. Example: featureIndex 9 with isChecked
            // true logs whistle_detection.
            default: {
                Intrinsics.checkNotNullParameter(selectFeatureFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                if (isChecked) {
                    selectFeatureFragment.getAnalyticsHelper().logEvent(fragmentActivity, "whistle_detection");
                }
                return;
            }
        }
    }
}
