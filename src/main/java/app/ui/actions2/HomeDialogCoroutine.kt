package app.ui.actions2

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that shows the fragment's permission dialog. A fresh instance is created per
 * launch around the same captured fragment.
 */
class HomeDialogCoroutine(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.permissionDialog.show()
    }
}
