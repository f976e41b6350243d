package app.callbacks

import app.callbacks.c_2
import app.callbacks.m0_2
import app.callbacks.n0_2
import app.callbacks.p_2
import app.callbacks.v_2
import app.telemetry.TelemetryFlow
import kotlinx.coroutines.flow.FlowCollector

class SelfieFlowCollector(private val owner: m0_2) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val current = owner.g.value as n0_2
        // Notifies the owner while the current state holds no data
        if (current !is c_2) {
            owner.i.p(p_2(current))
        }

        val mapStage = TelemetryFlow(owner.g, v_2(current, null), 1)
        // Mode 0 routes every value through SelfieListCollectorLeftovers' unwrap, so only c_2 data reaches
        // collector.
        FlowCollectorWrapper(mapStage, 0).collect(collector)
    }
}
