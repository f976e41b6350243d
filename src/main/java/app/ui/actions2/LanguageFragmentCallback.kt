/*
 * Handles single-argument callbacks for LanguageFragment. Id 0 reacts to native ad status strings,
 * id 1 replaces the adapter's language list using a computed diff, and any other id stores the
 * argument as the selected language code. The argument type depends on the id, so a mismatched
 * value fails its cast.
 */
package app.ui.actions2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.ads2.BannerAdManager
import app.alarm.UiHelpers
import app.ui.adapters.LanguageAdapter
import app.ui.adapters.LanguageDiffCallback
import com.gardevex.antitheftalarm.languages.model.Language
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragment
import kotlin.jvm.internal.Lambda

class LanguageFragmentCallback(
    val _this: LanguageFragment,
    val id: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    fun handleStep(updateList: String) {
        when (id) {
            0 -> {
                // Only exact string matches act; any other message leaves both the flag and the
                // container unchanged.
                if (updateList == "inner native loaded") {
                    BannerAdManager.nativeLoaded = true
                }
                if (updateList == "inner native network error") {
                    val isNativeAdLoaded: ConstraintLayout =
                        _this.binding.yandexNativeAdContainer
                    // Hides the ad container on a network error, leaving the loaded flag as it
                    // was.
                    UiHelpers.makeGone(isNativeAdLoaded)
                    return
                }
                return
            }

            else -> {
                // Stores the string as given, including an empty one.
                _this.selectedLangCode = updateList
                return
            }
        }
    }


    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                handleStep(p1 as String)
            }

            1 -> {
                val list: LanguageAdapter = _this.languageAdapter
                // The cast to List<Language> is unchecked for its elements, so a wrong element
                // type shows up only when the diff callback reads it.
                val languages = p1 as List<Language>
                // The diff is computed before the swap, while the adapter still holds the old
                // list. After the assignment both sides would be the same list.
                val isShimmerEnabled =
                    DiffUtil.calculateDiff(LanguageDiffCallback(list.languages, languages))
                list.languages = languages
                // Dispatching after the assignment lets the adapter bind the new items at the
                // reported positions instead of refreshing everything.
                isShimmerEnabled.dispatchUpdatesTo(AdapterListUpdateCallback(list))
            }

            else -> {
                handleStep(p1 as String)
            }
        }
    }

}
