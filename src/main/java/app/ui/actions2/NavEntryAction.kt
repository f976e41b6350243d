/*
 * Wraps either a back-stack lookup or a tab change as a no-argument function. For kinds 0 to 3,
 * data must be a Fragment. In that case, findNavEntry returns the entry for index from the
 * controller that adsCheckFragmentNavController yields. Any other kind treats data as a
 * TabSwitcher and selects the tab at index.
 */
package app.ui.actions2

import androidx.fragment.app.Fragment
import app.navigation.adsCheckFragmentNavController
import app.tabs.TabSwitcher
import app.ui.actions.BackStackEntry

class NavEntryAction(
    private val index: Int,
    private val kind: Int, val data: Any?
) : () -> Any? {

    override fun invoke(): Any? {

        when (kind) {
            0 -> {
                return findNavEntry()
            }

            1 -> {
                return findNavEntry()
            }

            2 -> {
                return findNavEntry()
            }

            3 -> {
                return findNavEntry()
            }

            else -> {
                // Here index is used as a tab position, not as a back-stack key. A data value that
                // is not a TabSwitcher throws at the cast.
                val tabSwitcher = data as TabSwitcher
                tabSwitcher.selectTab(index)
                return Unit
            }
        }
    }

    /**
     * All four cases and the code after the when do the same lookup, so the result does not depend
     * on kind. A data value that is null or not a Fragment throws at the cast.
     */
    fun findNavEntry(): BackStackEntry {
        when (kind) {
            0 -> {
                val data = data as Fragment
                val navController = data.adsCheckFragmentNavController()
                val entry = navController.getBackStackEntry(index)
                return entry
            }

            1 -> {
                val data = data as Fragment
                val navController = data.adsCheckFragmentNavController()
                val entry = navController.getBackStackEntry(index)
                return entry
            }

            2 -> {
                val data = data as Fragment
                val navController = data.adsCheckFragmentNavController()
                val entry = navController.getBackStackEntry(index)
                return entry
            }

            3 -> {
                val data = data as Fragment
                val navController = data.adsCheckFragmentNavController()
                val entry = navController.getBackStackEntry(index)
                return entry
            }
        }
        // Reached for a kind outside 0 to 3 only when findNavEntry is called directly, because
        // invoke routes those kinds to the tab branch.
        val data = data as Fragment
        val navController = data.adsCheckFragmentNavController()
        val entry = navController.getBackStackEntry(index)
        return entry
    }
}
