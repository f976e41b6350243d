package app.callbacks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * The mode fixes what source holds: 0 is a Flow passed through SelfieListCollectorLeftovers, 1 is an array
 * of flows, 2 is a single value, and anything else is a collector block.
 */
class FlowCollectorWrapper(private val source: Any, private val mode: Int) : Flow<Any?> {
    constructor(source: suspend FlowCollector<Any?>.() -> Unit) : this(source, 3) {}

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                val src = source as Flow<Any?>
                val delegate = SelfieListCollectorLeftovers(collector, 0)
                src.collect(delegate)
            }
            1 -> {
                // Combines the latest values of all source flows
                val flows = source as Array<Flow<Any?>>
                // combine emits only after every flow has emitted once. Each emission is the array
                // of latest values.
                combine(*flows) { it }.collect { collector.emit(it) }
            }
            2 -> {
                // Emits source once and completes.
                collector.emit(source)
            }
            else -> {
                // Runs the block against a safe collector
                val action = source as (suspend FlowCollector<Any?>.() -> Unit)
                flow(action).collect(collector)
            }
        }
    }
}
