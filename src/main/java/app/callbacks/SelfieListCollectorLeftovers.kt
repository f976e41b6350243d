package app.callbacks

import app.callbacks.c_2
import app.callbacks.k_2
import app.callbacks.l_2
import app.callbacks.n0_2
import app.callbacks.o0_2
import androidx.datastore.preferences.protobuf.n1_2
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The mode decides both what target is and what type each emitted value must have. A mismatched
 * pair fails with ClassCastException at the first emit.
 */
/**
 * Modes 0 (DataStore state), 1 (Firebase-sessions telemetry) and 2 (uncalled repository event) moved
 * unchanged out of app/callbacks/SelfieListCollector.kt, which keeps mode 3. Kept out of the build.
 */
class SelfieListCollectorLeftovers(private val target: Any, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Unwraps the stored state: failures are rethrown, data is passed downstream
                val itemStream: FlowCollector<Any?> = target as FlowCollector<Any?>
                val state = value as n0_2
                if (state is l_2) {
                    throw state.a
                }
                if (state is k_2) {
                    throw state.a
                }
                // Only c_2 reaches the downstream emit. An o0_2 or any other n0_2 ends collection
                // with an exception.
                if (state !is c_2) {
                    if (state is o0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw n1_2(0, 0)
                }
                itemStream.emit(state.a)
            }
            1 -> {
                val incoming = value as app.telemetry.TelemetryPayload
                val holderRef = target as app.telemetry.TelemetryHolder
                // Each emit replaces whatever the reference held, so only the most recent payload
                // is kept.
                holderRef.reference.set(incoming)
            }
            2 -> {
                // Mode 2 and every other mode share this path. handleSelfies then branches on mode
                // again.
                val list = value as List<Any?>
                handleSelfies(list)
            }
            else -> {
                val list = value as List<Any?>
                handleSelfies(list)
            }
        }
    }

    fun handleSelfies(list: List<Any?>) {
        when (mode) {
            2 -> {
                val repository = target as app.data.DataRepository
                // The whole list is wrapped in one SelfieListEvent per emit.
                repository.flow.j(app.events.SelfieListEvent(list))
            }
            else -> {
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
                    // binding must be non-null whenever a list arrives, or the force-unwrap throws
                    // NullPointerException.
                    app.alarm.UiHelpers.makeGone(view!!.imgNoData)
                    app.alarm.UiHelpers.makeGone(view.txtNoData)
                    app.alarm.UiHelpers.makeVisible(view.appbarButtons.appbarPremiumBtn)
                    app.alarm.UiHelpers.makeVisible(view.appbarButtons.appbarMenuBtn)
                } else {
                    // An empty list shows the no-data placeholder and hides the appbar premium and
                    // menu buttons.
                    val view = ctx.binding
                    app.alarm.UiHelpers.makeVisible(view!!.imgNoData)
                    app.alarm.UiHelpers.makeVisible(view.txtNoData)
                    app.alarm.UiHelpers.makeGone(view.appbarButtons.appbarPremiumBtn)
                    app.alarm.UiHelpers.makeGone(view.appbarButtons.appbarMenuBtn)
                }
            }
        }
    }
}
