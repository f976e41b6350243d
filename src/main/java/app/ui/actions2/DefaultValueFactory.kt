/*
 * Builds default values for lazy initializers, one kind per key. The companion keeps one shared
 * instance per key, so callers pass a named constant instead of a bare number.
 */
package app.ui.actions2

import android.view.animation.AlphaAnimation
import androidx.lifecycle.MutableLiveData
import app.alarm.PrefsManager
import app.ui.adapters.LanguageAdapter
import kotlin.jvm.internal.Lambda

/**
 * Produces a default value; [key] selects which one.
 */
class DefaultValueFactory(
    val key: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Each call builds a new object, except keys 0 and 1, which both return
     * PrefsManager.getInstance(). Keys 4 and 5 give separate adapters, and any key above 6 gives a
     * LiveData starting at false.
     */
    override fun invoke(): Any? = when (key) {
        0 -> PrefsManager.getInstance()
        1 -> PrefsManager.getInstance()
        // Alpha runs from fully transparent 0.0 to fully opaque 1.0, a fade-in.
        2 -> AlphaAnimation(0.0f, 1.0f)
        3 -> ArrayList<Any?>()
        4 -> LanguageAdapter()
        5 -> LanguageAdapter()
        6 -> "https://privacy-policy.example/home"
        else -> MutableLiveData<Boolean>(false)
    }

    /**
     * These keys match the when branches in invoke. FALSE_LIVE_DATA uses 7, which falls to the
     * else branch.
     */
    companion object {
        @JvmField
        val PREFS_MANAGER = DefaultValueFactory(0)

        @JvmField
        val PREFS_MANAGER_ALT = DefaultValueFactory(1)

        @JvmField
        val FADE_IN = DefaultValueFactory(2)

        @JvmField
        val NEW_LIST = DefaultValueFactory(3)

        @JvmField
        val LANGUAGE_ADAPTER = DefaultValueFactory(4)

        @JvmField
        val LANGUAGE_ADAPTER_ALT = DefaultValueFactory(5)

        @JvmField
        val PRIVACY_POLICY = DefaultValueFactory(6)

        @JvmField
        val FALSE_LIVE_DATA = DefaultValueFactory(7)
    }
}
