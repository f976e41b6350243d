package app.ui.actions2

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that closes the home screen's notification dialogs and the new feature dialog.
 */
class HomeFragmentCleanupHandler(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Either sheet may be null if it was never created, hence the checks.
        fragment.notificationPermissionSheet?.dismiss()
        fragment.notificationRationaleDialog?.dismiss()
        fragment.newFeatureDialog.cancel()
    }
}
