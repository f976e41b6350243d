/*
 * Suspends while collecting the list view model's selfies flow into a mode-3 SelfieListCollector
 * for this fragment.
 */
package app.talvitec

import app.callbacks.SelfieListCollector
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment

suspend fun observeSelfies(fragment: TalviTecListFragment) {
    val j = fragment
    j.viewModel.selfies.collect(
        SelfieListCollector(j, 3)
    )
}
