/*
 * invoke builds a fresh copy through create and runs its body at once. The body does not suspend,
 * so the volume is set on the calling thread.
 */
package app.alarm;

import android.media.AudioManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that sets the music stream back to RingtoneController.volume. create drops the scope because
 * the body never uses it.
 */
public final class RestoreVolumeAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AudioManager audioManager;

    public RestoreVolumeAction(AudioManager audioManager, Continuation continuation) {
        super(2, continuation);
        this.audioManager = audioManager;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new RestoreVolumeAction(audioManager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RestoreVolumeAction action = (RestoreVolumeAction) create((CoroutineScope) scope, (Continuation) continuation);
        // Unlike the other lambdas here, invoke returns the body's result, so a caller gets null
        // when no AudioManager was given.
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AudioManager audioManager = this.audioManager;
        Unit unit;
        if (audioManager != null) {
            // Flag 0 sets the volume without showing UI or playing a sound.
            // RingtoneController.volume is read when the body runs, not when the action is
            // created.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, RingtoneController.volume, 0);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
