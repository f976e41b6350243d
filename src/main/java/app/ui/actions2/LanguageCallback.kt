/*
 * Acts as a callback for the language settings screen, with the kind number given at construction
 * choosing what it does. Kind 0 reacts to ad status messages, kind 1 pushes a new language list
 * into the screen's adapter through a computed diff, and every other kind stores the received text
 * as the language code.
 */
package app.ui.actions2

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.ads2.BannerAdManager
import app.alarm.UiHelpers
import app.ui.adapters.LanguageDiffCallback
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragmentOfSettings

class LanguageCallback(private val settings: LanguageFragmentOfSettings, private val kind: Int) : (Any?) -> Any {
    private fun handleStatus(text: String) {
        when (kind) {
            0 -> {
                if (text == "inner native loaded") BannerAdManager.innerNativeLoaded = true
                // Any other status text is ignored.
                if (text == "inner native network error") UiHelpers.makeGone(settings.binding.yandexNativeAdContainer)
            }
            else -> {
                settings.languageCode = text
            }
        }
    }

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> handleStatus(value as String)
        1 -> {
            val languages = value as List<LanguageFragmentOfSettings.LanguageModel>
            val adapter = settings.languageAdapter
            // The diff must be taken against the adapter's old list before it is replaced;
            // assigning first would compare the new list with itself and dispatch no row updates.
            val diffResult = DiffUtil.calculateDiff(LanguageDiffCallback(adapter.languages, languages))
            adapter.languages = languages
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
        }
        else -> handleStatus(value as String)
    }
}
