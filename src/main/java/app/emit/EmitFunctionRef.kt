/*
 * Exposes FlowCollector.emit as a plain three-argument function value taking collector, value and
 * continuation. The reference metadata names emit, its owner and its JVM signature for reflection
 * and equality checks.
 */
package app.emit

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitFunctionRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> {
  public override operator fun invoke(collector: FlowCollector<Any?>, value: Any?, continuation: Continuation<Unit>): Any? {
    // Runs the suspending emit on the caller's continuation and returns its result or the suspension marker
    return suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
  }

  public companion object {
    /**
     * Single shared instance; arity 3 counts the continuation as an argument.
     */
    public val instance: EmitFunctionRef = EmitFunctionRef(3, FlowCollector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
  }
}
