package ub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gardevex.antitheftalarm.languages.model.Language
import tb.LanguageRepository

/**
 * State of the language pickers: the offered list and the saved language's code (null until one
 * is saved).
 */
class LanguageViewModel(private val repository: LanguageRepository) : ViewModel() {

    val languageListData: LiveData<List<Language>> = MutableLiveData(repository.getLanguages())

    val selectedLanguageData: LiveData<String?> = MutableLiveData(repository.getSavedLanguage()?.code)

    fun getSavedLanguage(): Language? = repository.getSavedLanguage()

    fun getSystemLanguage(): Language? = repository.getSystemLanguage()

    /** -1 when the code is not in the list. */
    fun findLanguageIndexByCode(code: String): Int =
        languageListData.value?.indexOfFirst { it.code == code } ?: -1
}
