package app.ui.actions2

import androidx.lifecycle.lifecycleScope
import app.alarm.UiHelpers
import com.gardevex.antitheftalarm.ui.fragments.SensorDetectedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Coroutine that, while the shared confirm dialog is showing, launches a job from the activity
 * scope to hide it.
 */
class SensorDetectedDialogCoroutine(val fragment: SensorDetectedFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing dialog is treated like a hidden one and nothing is launched.
        if (UiHelpers.confirmDialog?.isShowing == true) {
            // getActivity is null once the fragment is detached, and then the hide job is skipped.
            fragment.activity?.lifecycleScope?.launch {
                // Any exception from dismiss is swallowed, as the hide job does.
                try {
                    UiHelpers.confirmDialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
