// Compile-time stand-ins for kotlinx.coroutines internals that app/flow/AbstractSharedFlow.kt (a
// shared flow's collector slot) and app/flow/SharedFlowSentinels.kt (the stack frame of an undispatched
// call) name. The app never constructs those copies of the library's shared-flow machinery (the
// served kotlinx.coroutines runs its own): nothing here runs.
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlinx.coroutines internal: not reachable from the app")

/** Stand-in for a shared flow's collector slot. */
abstract class CollectorSlot<F> {
    fun tryAllocate(flow: F): Boolean = unreachable()

    fun release(flow: F): Array<Continuation<Unit>?> = unreachable()
}

/** Stand-in for the continuation frame of a block started in another context. */
class ContextContinuation(continuation: Continuation<Any?>, context: CoroutineContext) : Continuation<Any?> {
    init {
        unreachable()
    }

    override val context: CoroutineContext get() = unreachable()

    override fun resumeWith(result: Result<Any?>): Unit = unreachable()
}
