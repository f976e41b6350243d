package app.callbacks

import app.alarm.makeGone
import app.alarm.makeVisible
import com.gardevex.antitheftalarm.talviTec.TalviTec
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 3: each emitted list of selfies fills the TalviTecListFragment target's grid, or shows the
 * no-data placeholder when it is empty. A target or value of another type fails with
 * ClassCastException at the first emit.
 */
class SelfieListCollector(private val target: Any, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        handleSelfies(value as List<TalviTec>)
    }

    fun handleSelfies(list: List<TalviTec>) {
        val ctx = target as TalviTecListFragment
        val imageList = ctx.imageItems
        // Items, selection and selection mode are reset before the new list is applied, so
        // nothing stays selected across emits, even an empty one.
        imageList.clear()
        val selectedRef = ctx.selectedItems
        selectedRef.clear()
        ctx.selectionMode = false
        if (!list.isEmpty()) {
            imageList.addAll(list)
            val adapt = ctx.adapter
            if (adapt != null) {
                // This is always false, because selectionMode was cleared above.
                val flag = ctx.selectionMode
                adapt.selfies = imageList
                adapt.selectedSelfies = selectedRef
                adapt.selectionMode = flag
                adapt.notifyDataSetChanged()
            }
            val view = ctx.binding
            // The binding must be set whenever a list arrives, or reading it throws
            // NullPointerException.
            view.imgNoData.makeGone()
            view.txtNoData.makeGone()
            view.appbarButtons.appbarPremiumBtn.makeVisible()
            view.appbarButtons.appbarMenuBtn.makeVisible()
        } else {
            // An empty list shows the no-data placeholder and hides the appbar premium and
            // menu buttons.
            val view = ctx.binding
            view.imgNoData.makeVisible()
            view.txtNoData.makeVisible()
            view.appbarButtons.appbarPremiumBtn.makeGone()
            view.appbarButtons.appbarMenuBtn.makeGone()
        }
    }
}
