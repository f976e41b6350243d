package tb

import com.gardevex.antitheftalarm.languages.model.Language

/** Looks the saved and the system language up in the offered list; null when it is not offered. */
class LanguageRepository(private val languageManager: LanguageManager) {

    fun getLanguages(): List<Language> = languageManager.languages

    fun getSavedLanguage(): Language? = find(languageManager.savedCode())

    fun getSystemLanguage(): Language? = find(languageManager.systemCode())

    private fun find(code: String): Language? = languageManager.languages.firstOrNull { it.code == code }
}
