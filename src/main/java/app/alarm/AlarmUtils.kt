/*
 * Gathers app-wide helpers that the alarm screens call directly: building two-colour labels,
 * mapping a sound number to a bundled raw resource and playing it through RingtoneController,
 * checking services and the network, showing toasts, opening the app's settings page and storing a
 * language pick. Its lazy fields take their values from LazyFactory instances, so each value is
 * built on first read and then kept for the life of the process.
 */
package app.alarm

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util2.CommonUtils
import android.app.Activity
import java.util.Locale
import java.util.TimeZone

object AlarmUtils {

    /** The address rule of the recovery e-mail: adding it, resetting the PIN with it, changing it. */
    const val validEmailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"

    /**
     * Holds what LazyFactory index 8 returns, a CoroutineScope on Dispatchers.Main, made once on
     * first read; launchInScope launches its toasts here.
     */
    @JvmField val lazyScope = lazy(LazyFactory.scopeProvider)
    /**
     * Holds what LazyFactory index 6 returns, a Map of 26 language codes to flag drawables rather
     * than a scope, built on first read.
     */
    @JvmField val lazyIoScope = lazy(LazyFactory.languageListProvider)
    /**
     * Holds what LazyFactory index 7 returns, an Array of 19 zone city names rather than a scope,
     * built on first read.
     */
    @JvmField val lazyMainScope = lazy(LazyFactory.timeZoneListProvider)

    @JvmStatic
    fun buildColoredSpan(activity: FragmentActivity, label: String, name: String): SpannableStringBuilder {
        // The label is coloured blue over [0, label.length); a space and the name are then
        // appended and coloured white. For example, label "Time:" and name "9" give "Time: 9",
        // with white over 5 to 7, which includes the space.
        val spanText = SpannableStringBuilder(label)
        spanText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue_color)),
            0,
            label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanText.append(" $name")
        spanText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)),
            label.length,
            label.length + name.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanText
    }

    @JvmStatic
    fun soundUri(soundId: Int, context: Context): Uri {
        // Numbers 1 to 5 pick raw/sound_1 to sound_5 in this app's package, and any other number,
        // such as 0 or 6, falls back to sound_1.
        return when (soundId) {
            1 -> Uri.parse("android.resource://" + context.packageName + "/raw/sound_1")
            2 -> Uri.parse("android.resource://" + context.packageName + "/raw/sound_2")
            3 -> Uri.parse("android.resource://" + context.packageName + "/raw/sound_3")
            4 -> Uri.parse("android.resource://" + context.packageName + "/raw/sound_4")
            5 -> Uri.parse("android.resource://" + context.packageName + "/raw/sound_5")
            else -> {
                Uri.parse("android.resource://" + context.packageName + "/raw/sound_1")
            }
        }
    }

    @JvmStatic
    fun playSound(soundId: Int, c: FragmentActivity) {
        // Uses the same mapping as soundUri: 1 to 5 pick their own sound, and anything else plays
        // sound_1.
        val uriSound: Uri = when (soundId) {
            1 -> Uri.parse("android.resource://" + c.packageName + "/raw/sound_1")
            2 -> Uri.parse("android.resource://" + c.packageName + "/raw/sound_2")
            3 -> Uri.parse("android.resource://" + c.packageName + "/raw/sound_3")
            4 -> Uri.parse("android.resource://" + c.packageName + "/raw/sound_4")
            5 -> Uri.parse("android.resource://" + c.packageName + "/raw/sound_5")
            else -> {
                Uri.parse("android.resource://" + c.packageName + "/raw/sound_1")
            }
        }
        val controller = RingtoneController.instance
        CommonUtils.logWithClassTag(controller, "MediaPlayerTesting RingtoneMediaPlayer releasePlayer() called")
        // Release the current player before the controller starts playback
        try {
            // The static player is reset, released and cleared before controller.play runs, so the
            // old player is gone first; an exception from a player in a bad state is swallowed so
            // that play still runs.
            val player = RingtoneController.mediaPlayer
            if (player != null) {
                player.reset()
                player.release()
                RingtoneController.mediaPlayer = null
            }
        } catch (e: Exception) {
        }
        controller.play(c, uriSound, false)
    }

    @JvmStatic
    fun isServiceRunning(c: Context, serviceClass: Class<*>): Boolean {
        // Scans every running service the system reports, with no cap because of Int.MAX_VALUE,
        // and matches by fully qualified class name; no match returns false.
        val manager = c.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    // Part of the default zone ID after the first "/", or Unit when there is none
    @JvmField val timeZoneRegion: Any = run {
        // For example, "Europe/Moscow" gives "Moscow", "America/Argentina/Salta" gives
        // "Argentina", and "UTC" gives Unit, so readers must check the type before using the value
        // as a String.
        val timeZoneRegionList = TimeZone.getDefault().id.split("/")
        if (timeZoneRegionList.size >= 2) timeZoneRegionList[1] else Unit
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or capabilities that can't be read, counts as offline. Only Wi-Fi,
        // cellular or Ethernet transports count, so a network on another transport, such as
        // Bluetooth, returns false.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    @JvmStatic
    fun showToast(context: Context, message: String) {
        // Uses the long duration and pins the toast to the top centre with no offset.
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        toast.show()
    }

    @JvmStatic
    fun showMessage(context: Context, message: String) = showToast(context, message)

    @JvmStatic
    fun openAppSettings(activity: FragmentActivity) {
        // Opens this app's own details page in system settings. The package: URI names the
        // package, and FLAG_ACTIVITY_NEW_TASK starts the page in its own task.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    @JvmStatic
    fun launchInScope(wrapper: ContextWrapper?, message: String) {
        // A null wrapper shows nothing. Otherwise ShowToastAction runs as the body of a coroutine
        // on lazyScope, the Main-dispatcher scope, with the short duration; the cast lets it be
        // passed as a suspend block.
        if (wrapper != null) {
            @Suppress("UNCHECKED_CAST")
            (lazyScope.value as CoroutineScope).launch(
                block = ShowToastAction(wrapper, message, Toast.LENGTH_SHORT, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * Saves the chosen language (pref "language"); the recreated activity builds its resources for
     * it (MainActivity.attachBaseContext). Updating the shown resources in place would change the
     * cached ones of the language shown now, which a later pick of that language gets back.
     */
    @JvmStatic
    fun setLocate(activity: Activity, code: String) {
        PrefsManager.setStringPref(activity, "language", code)
        // Also sets the JVM default locale for this process, so Locale.getDefault() returns the
        // new code right away.
        Locale.setDefault(Locale(code))
    }
}
