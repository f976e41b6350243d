package com.gardevex.antitheftalarm.ui.fragments.talviTec

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.gardevex.antitheftalarm.talviTec.TalviTec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * The intruder selfies saved under filesDir/Intruders, oldest first, so the adapter's free last three
 * are the newest. [selfies] is empty until
 * [loadSelfies] has run.
 */
class IntruderSelfieViewModel(application: Application) : AndroidViewModel(application) {
    val selfies = MutableStateFlow<List<TalviTec>>(emptyList())

    /** Reads the folder again on the IO dispatcher and publishes the list. */
    fun loadSelfies() {
        viewModelScope.launch(Dispatchers.IO) {
            val files = File(getApplication<Application>().filesDir, "Intruders").listFiles()
            selfies.value = files.orEmpty().filter { it.isFile }
                .sortedBy { it.lastModified() }
                .map { TalviTec(it.absolutePath) }
        }
    }
}
