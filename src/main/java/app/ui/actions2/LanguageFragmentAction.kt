/*
 * Runs language-screen actions for LanguageFragment through a no-argument function. Id 0 inflates
 * the screen binding, ids 1 and 2 move to the next step, and any other id puts the selection back
 * on the current language. handleStep and invoke share the id, and invoke returns Unit for every
 * id except 0.
 */
package app.ui.actions2

import android.util.Log
import app.databinding.FragmentLanguageBinding
import com.gardevex.antitheftalarm.languages.model.Language
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragment
import kotlin.jvm.internal.Lambda

class LanguageFragmentAction(
    val _this: LanguageFragment,
    val id: Int
) : Lambda<Any?>(0), () -> Any? {

    fun handleStep() {
        when (id) {
            1 -> {
                LanguageFragment.navigateNext(_this)
                return
            }

            2 -> {
                // Logs the chosen code before navigating; otherwise this behaves like id 1.
                Log.d("currentLangCd", "onViewCreated: select lang is ${_this.selectedLangCode}")
                LanguageFragment.navigateNext(_this)
                return
            }

            else -> {
                // Runs on every fallback call, even when the radio button is already checked.
                _this.languageAdapter.updateSelection(-1)
                // If the current-language radio is already checked, nothing further changes.
                if (!_this.binding.currentLangRadioButton.isChecked) {
                    // Clear every selection before falling back to the current language
                    for (language in _this.viewModel.repository.dataSource.languages as ArrayList<Language>) {
                        // Unselects each language in the data source's list. The unchecked cast to
                        // ArrayList throws if the source holds another list type.
                        language.isSelected = false
                    }
                    Log.d(
                        "currentLangCode",
                        "onViewCreated: ${_this.selectedLanguage?.code} ................"
                    )
                    // Takes the current language's code, or null when selectedLanguage is null.
                    _this.selectedLangCode =
                        _this.selectedLanguage?.code
                    // Both the radio button and its surrounding layout are marked, keeping their
                    // states in step.
                    _this.binding.currentLangRadioButton.isChecked = true
                    _this.binding.currentLangLayout.isSelected = true
                    return
                }
                return
            }
        }
    }


    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // Inflates with the fragment's inflater; the returned binding is passed back as
                // Any?.
                return FragmentLanguageBinding.inflate(_this.layoutInflater)
            }

            1, 2 -> {
                handleStep()
                return Unit
            }

            else -> {
                handleStep()
                return Unit
            }
        }
    }

}
