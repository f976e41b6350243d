/*
 * Seek bar listener for the ringtone volume: on each progress change it saves the new value to
 * preferences and then restarts playback through RingtoneController. Touch start and stop do
 * nothing, so the work runs on every step of a drag, whether the change came from the user or from
 * code, since the third parameter is not checked.
 */
package app.ui.actions2;

import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment;

import app.alarm.PrefsManager;
import app.alarm.RingtoneController;

public final class RingtoneVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentActivity fragmentActivity;
    public final SettingsFragment settingsFragment;

    public RingtoneVolumeListener(final FragmentActivity fragmentActivity, final SettingsFragment settingsFragment) {
        this.fragmentActivity = fragmentActivity;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        final PrefsManager INSTANCE = PrefsManager.INSTANCE;
        final FragmentActivity fragmentActivity = this.fragmentActivity;
        // Throws if the captured activity is null, before anything is written.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "$fragmentActivity");
        // The raw progress value is stored under "ringtoneVolume", e.g. 7 when the bar moves to 7,
        // before playback is touched.
        PrefsManager.setIntPref(fragmentActivity, n, "ringtoneVolume");
        final RingtoneController controller = RingtoneController.INSTANCE;
        final Boolean playing = RingtoneController.isPlaying();
        // Playback is stopped first only when the controller reports it is playing (null: no player yet).
        if (Boolean.TRUE.equals(playing)) {
            controller.stop();
        }
        this.settingsFragment.getClass();
        // play is called in every case, so a drag across several steps restarts the sound once per
        // step.
        controller.play(fragmentActivity, null, false);
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
