/*
 * Coroutine body that sets the music stream back to the volume stored in DialogHolder.savedVolume,
 * using the AudioManager given at construction.
 */
package app.alarm;

import android.media.AudioManager;

import rg.i_2;
import yg.p_2;
import ze.f_2;
import lg.x_2;
import pg.e_2;
import ih.b0_2;

public final class SetVolumeJob extends i_2 implements p_2 {
    public final AudioManager audioManager;

    public SetVolumeJob(AudioManager audioManager, e_2 completion) {
        super(2, completion);
        this.audioManager = audioManager;
    }

    @Override
    public final e_2 create(Object scope, e_2 completion) {
        return new SetVolumeJob(this.audioManager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetVolumeJob) create((b0_2) scope, (e_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f_2.O(result);
        AudioManager audioManager = this.audioManager;
        x_2 unit;
        // Restores the saved music stream volume.
        if (audioManager != null) {
            // Stream 3 is AudioManager.STREAM_MUSIC, and flag 0 changes the volume without showing
            // the system volume UI.
            audioManager.setStreamVolume(3, DialogHolder.savedVolume, 0);
            unit = x_2.a;
        } else {
            // With no AudioManager nothing changes, and the body returns null instead of x_2.a.
            unit = null;
        }
        return unit;
    }
}
