/*
 * Drains an actor's channel: each pass checks that the scope is still active, receives one
 * message, passes it to the consumer and decrements the pending count, stopping when it reaches
 * zero.
 */
package app.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import java.util.concurrent.atomic.AtomicInteger

// Consumes queued messages until the pending counter drops to zero.
@Suppress("UNCHECKED_CAST")
class ScopeGuardedSuspend(
    val actor: y3.i_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // May start only while at least one message is pending.
        check((actor.f as AtomicInteger).get() > 0)
        do {
            (actor.b as CoroutineScope).coroutineContext.ensureActive()
            val consumer = actor.c as suspend (Any?) -> Unit
            val message = (actor.d as ReceiveChannel<Any?>).receive()
            consumer(message)
        } while ((actor.f as AtomicInteger).decrementAndGet() != 0)
    }
}
