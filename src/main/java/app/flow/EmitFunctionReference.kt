package app.flow

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import streams.Collector

/**
 * Reference to Collector.emit as a three-argument function taking the collector, the value and the
 * continuation.
 */
class EmitFunctionReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<Any?, Any?, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Continuation<Unit>): Any? =
        (Collector<Any?>::emit as Function3<Collector<Any?>, Any?, Continuation<Unit>, Any?>)(p1 as Collector<Any?>, p2, p3)

    companion object {
        // The signature string must match emit's JVM descriptor.
        @JvmField val instance = EmitFunctionReference(3, Collector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
    }
}
