/*
 * Lets callers invoke a collector's emit as an untyped three-argument call with an explicit
 * continuation; one shared instance carries emit's JVM descriptor.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reference to FlowCollector.emit as a three-argument function taking the collector, the value and the
 * continuation.
 */
class EmitFunctionReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<Any?, Any?, Continuation<Unit>, Any?> {
    /**
     * Returns whatever the continuation-passing call to emit returns, which is the coroutine
     * suspension marker when the collector suspends.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Continuation<Unit>): Any? =
        (FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>)(p1 as FlowCollector<Any?>, p2, p3)

    companion object {
        @JvmField val instance = EmitFunctionReference(3, FlowCollector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
    }
}
