/*
 * Fails the pending result carried by a q_2 message when its scope ends, using the given cause or,
 * if none, a new CancellationException.
 */
package app.callbacks

import app.callbacks.q_2
import app.callbacks.r_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

object DataStoreCancelHandler : Function2<r_2, Throwable?, Unit> {
    override fun invoke(msg: r_2, cause: Throwable?) {
        if (msg is q_2) {
            (msg.b as CompletableDeferred<*>).completeExceptionally(
                cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            )
        }
    }
}
