/*
 * Dialog dismiss callback for the settings screen. It re-reads one timer preference, rewrites the
 * matching label on the SettingsFragment, and then logs an analytics event. The constructor fixes
 * which preference is used through kind. onDismiss only reads the fragment and activity fields, so
 * each listener instance always refreshes the same label.
 */
package app.ui.actions2;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.alarm.PrefsManager;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment;

/**
 * kind 0 refreshes the deactivate timer label and kind 1 the activate timer label.
 */
public final class SettingsDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Fixed at construction and checked on every dismiss.
     */
    public final int kind;
    public final FragmentActivity activity;
    public final Fragment fragment;

    public final void onDismiss(DialogInterface dialog) {
        Fragment target = this.fragment;
        int kind = this.kind;
        FragmentActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Refresh the deactivate timer label
                SettingsFragment fragment = (SettingsFragment) target;
                // The fragment and the activity must both be non-null. Either one being null
                // throws before the label changes.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$fragmentActivity");
                TextView timerText = fragment.getBinding().labelText;
                PrefsManager prefsManager = PrefsManager.INSTANCE;
                // Stored as a long. Only 0, 5, 10, 15, 20 and 25 map to a label. Any other value,
                // 30 included, leaves the current text unchanged.
                long deactivateTime = PrefsManager.getSensorDeactivateTime(activity);
                if (deactivateTime == 0) {
                    timerText.setText(timerText.getResources().getString(R.string._0_second));
                } else if (deactivateTime == 5) {
                    timerText.setText(timerText.getResources().getString(R.string._05_seconds));
                } else if (deactivateTime == 10) {
                    timerText.setText(timerText.getResources().getString(R.string._10_seconds));
                } else if (deactivateTime == 15) {
                    timerText.setText(timerText.getResources().getString(R.string._15_seconds));
                } else if (deactivateTime == 20) {
                    timerText.setText(timerText.getResources().getString(R.string._20_seconds));
                } else if (deactivateTime == 25) {
                    timerText.setText(timerText.getResources().getString(R.string._25_seconds));
                }
                // Logged on every dismiss of this kind, whatever the stored value.
                fragment.getFirebaseAnalyticsHelper().logEvent(activity, "setting_deactivate_timer_dismiss_clicked");
                return;
            }
            case 1: {
                // Refresh the activate timer label
                SettingsFragment fragment = (SettingsFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$fragmentActivity");
                TextView timerText = fragment.getBinding().statusText;
                PrefsManager prefsManager = PrefsManager.INSTANCE;
                // Unlike the deactivate time, the activate time is stored as a string.
                String startTime = PrefsManager.getStringPref(activity, "SensorStartTime");
                // A missing preference skips the label update, but the event below is still
                // logged.
                if (startTime != null) {
                    // Matching works by hash, then equals. For example, "25" hashes to 50*31+53 =
                    // 1603 and equals confirms it, so the label shows 25 seconds. Likewise "5"
                    // gives 53, "10" gives 1567, "15" gives 1572, "20" gives 1598 and "30" gives
                    // 1629.
                    int hashCode = startTime.hashCode();
                    if (hashCode != 53) {
                        if (hashCode != 1567) {
                            if (hashCode != 1572) {
                                if (hashCode != 1598) {
                                    if (hashCode != 1603) {
                                        // Any other string, such as "0" or "35", matches no branch
                                        // and leaves the label as it was.
                                        if (hashCode == 1629 && startTime.equals("30")) {
                                            timerText.setText(timerText.getResources().getString(R.string._30_seconds));
                                        }
                                    } else if (startTime.equals("25")) {
                                        timerText.setText(timerText.getResources().getString(R.string._25_seconds));
                                    }
                                } else if (startTime.equals("20")) {
                                    timerText.setText(timerText.getResources().getString(R.string._20_seconds));
                                }
                            } else if (startTime.equals("15")) {
                                timerText.setText(timerText.getResources().getString(R.string._15_seconds));
                            }
                        } else if (startTime.equals("10")) {
                            timerText.setText(timerText.getResources().getString(R.string._10_seconds));
                        }
                    } else if (startTime.equals("5")) {
                        timerText.setText(timerText.getResources().getString(R.string._05_seconds));
                    }
                }
                // Logged even when the stored string matched none of the values.
                fragment.getFirebaseAnalyticsHelper().logEvent(activity, "setting_activity_alarm_activate_timer_dismiss_button_clicked");
                return;
            }
        }
    }

    /**
     * Used with kind 0 or 1. Other values do nothing.
     */
    public SettingsDismissListener(SettingsFragment fragment, FragmentActivity activity, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }
}
