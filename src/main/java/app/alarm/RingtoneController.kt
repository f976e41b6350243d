package app.alarm

import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays one alarm tone at a time, and holds the shared sensor/no-internet dialog that the close
 * buttons (LazyFactory 1–5) dismiss.
 */
object RingtoneController {
    @JvmField val instance = this

    @JvmField var mediaPlayer: MediaPlayer? = null

    /** The one shared dialog slot of ShowNoInternetDialog and ShowSensorDialogJob. */
    @JvmField var dialog: Dialog? = null

    /** Music-stream volume that RestoreVolumeAction puts back. */
    @JvmField var volume = 0

    @JvmStatic
    fun getInstance(): RingtoneController = this

    /** Null while no player exists. */
    @JvmStatic
    fun isPlaying(): Boolean? = mediaPlayer?.isPlaying

    /**
     * Stops what plays, then plays uri (null = the tone saved under UiHelpers.selectedRingtoneKey)
     * at the saved "ringtoneVolume" (1–15, the settings volume bar; unset or 0 is full, as the bar shows it). A tone that
     * cannot be opened plays nothing.
     */
    @JvmStatic
    fun play(context: Context, uri: Uri?, loop: Boolean) {
        stop()
        val tone = uri ?: AlarmUtils.soundUri(PrefsManager.getIntPref(context, 1, UiHelpers.selectedRingtoneKey), context)
        val player = MediaPlayer.create(context, tone) ?: return
        val level = PrefsManager.getIntPref(context, 15, "ringtoneVolume").let { if (it > 0) it.coerceAtMost(15) else 15 } / 15f
        player.setVolume(level, level)
        player.isLooping = loop
        player.start()
        mediaPlayer = player
    }

    @JvmStatic
    fun stop() {
        val player = mediaPlayer ?: return
        mediaPlayer = null
        try {
            if (player.isPlaying) {
                player.stop()
            }
            player.release()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun stopPlayback() = stop()
}
