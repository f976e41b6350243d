/*
 * Handles one store message: a p_2 calls store.f() when the current state allows a read, and a q_2
 * is passed to m0_2.b.
 */
package app.callbacks

import app.callbacks.c_2
import app.callbacks.k_2
import app.callbacks.l_2
import app.callbacks.m0_2
import app.callbacks.n0_2
import app.callbacks.o0_2
import app.callbacks.p_2
import app.callbacks.q_2
import app.callbacks.r_2

class StateReadSuspend(
    val store: m0_2,
) : suspend (r_2) -> Unit {

    override suspend fun invoke(msg: r_2) {
        if (msg is p_2) {
            val state = store.g.value as n0_2
            // A c_2 state skips the read, a k_2 state throws, and any state kind not tested here
            // does nothing.
            if (state !is c_2) {
                if (state is l_2) {
                    // Read again only if the state is still the one the message was sent with.
                    if (state === msg.a) {
                        store.f()
                    }
                } else if (state == o0_2.a) {
                    store.f()
                } else if (state is k_2) {
                    throw IllegalStateException("Can't read in final state.")
                }
            }
        } else if (msg is q_2) {
            m0_2.b(store, msg)
        }
    }
}
