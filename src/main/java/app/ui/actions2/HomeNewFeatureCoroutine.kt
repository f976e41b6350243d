package app.ui.actions2

import app.alarm.PrefsManager
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that shows the new-feature dialog and saves "NewFeatureDialog" as true.
 */
class HomeNewFeatureCoroutine(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.newFeatureDialog.show()
        // The flag is written only while the fragment has an activity. If it is detached, the
        // dialog is still shown but nothing is saved.
        fragment.activity?.let {
            PrefsManager.setBooleanPref(it, "NewFeatureDialog", true)
        }
    }
}
