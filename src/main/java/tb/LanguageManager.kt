package tb

import android.content.Context
import android.content.res.Resources
import app.alarm.AlarmUtils
import app.alarm.PrefsManager
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.languages.model.Language

/**
 * Reads the languages the app offers (the parallel arrays language_code and languages, flags from
 * AlarmUtils' code-to-flag map), the saved "language" pref and the device's own language.
 */
class LanguageManager(private val context: Context) {

    val languages: List<Language> by lazy {
        val codes = context.resources.getStringArray(R.array.language_code)
        val names = context.resources.getStringArray(R.array.languages)
        val flags = AlarmUtils.lazyIoScope.value as Map<*, *>
        // A code with no known flag shows the English flag.
        codes.indices.map { Language(codes[it], names[it], flags[codes[it]] as? Int ?: R.drawable.english) }
    }

    /** "" while no language has been chosen. */
    fun savedCode(): String = PrefsManager.getStringPref(context, "language")

    /** The system locale, not the app's, which may have been switched to the saved language. */
    fun systemCode(): String = Resources.getSystem().configuration.locales[0].language
}
