/*
 * Runs one of three language-screen actions chosen by branch. Branch 0 inflates and returns the
 * screen's binding, and branch 1 navigates only when the current destination is the language
 * settings screen. Any other value reverts the choice to the current language. Branches other than
 * 0 return Unit.
 */
package app.ui.actions2

import android.util.Log
import app.alarm.UiHelpers
import app.databinding.FragmentLanguageBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragmentOfSettings
import kotlin.jvm.internal.Lambda

class LanguageActionHandler(
    val settingsFragment: LanguageFragmentOfSettings,
    val branch: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (branch) {
            0 -> {
                return FragmentLanguageBinding.inflate(settingsFragment.layoutInflater)
            }
            1 -> {
                with(settingsFragment) {
                    val navController = UiHelpers.getNavController(this)
                    val currentDestination = navController.g()
                    // o() on a freshly obtained controller runs only when g() returns non-null and
                    // its j equals the language settings destination id.
                    if (currentDestination != null && currentDestination.j == R.id.languageFragmentOfSettings) {
                        UiHelpers.getNavController(this).o()
                    }
                }
            }
            else -> {
                with(settingsFragment) {
                    // The adapter selection is reset to -1 on every call. The repository flags,
                    // languageCode and radio state change only when the current-language radio was
                    // unchecked, and languageCode becomes null if selectedLanguage is null.
                    languageAdapter.setSelectedPosition(-1)
                    if (!binding.currentLangRadioButton.isChecked) {
                        viewModel.repository.data.languages.forEach { it.isSelected = false }
                        Log.d(
                            "currentLangCode",
                            "onViewCreated: ${selectedLanguage?.code}"


                        )
                        languageCode = selectedLanguage?.code
                        binding.currentLangRadioButton.isChecked = true
                        binding.currentLangLayout.isSelected = true

                    }


                }
            }
        }
        return Unit
    }
}
