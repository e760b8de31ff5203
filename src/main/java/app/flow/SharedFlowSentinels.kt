/*
 * Shares constants for flow code: a zero-length continuation array and three named sentinel
 * markers. It also offers a helper that runs a suspend block at once with a thread context
 * installed.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import symbols.Sentinel
import threadcontext.ThreadContextHelper

abstract class SharedFlowSentinels {
    companion object {
        @JvmField val EMPTY_SLOTS = arrayOfNulls<Continuation<Unit>>(0)
        @JvmField val NULL_SENTINEL = Sentinel("NULL", 1)
        @JvmField val UNINITIALIZED_SENTINEL = Sentinel("UNINITIALIZED", 1)
        @JvmField val DONE_SENTINEL = Sentinel("DONE", 1)

        // Runs the block without dispatching, with the thread context of the given context installed
        @JvmStatic
        fun invokeInContext(
            context: CoroutineContext,
            value: Any?,
            state: Any?,
            block: suspend (Any?) -> Any?,
            continuation: Continuation<Any?>
        ): Any? {
            // The previous thread-context state is saved here and restored in finally, so it is
            // reset whether the block completes, suspends or throws.
            val oldValue = ThreadContextHelper.update(context, state)
            val result: Any?
            try {
                val frame = ContextContinuation(continuation, context)
                // Yields the block's result, or the suspension marker if the block suspended.
                result = block.startCoroutineUninterceptedOrReturn(value, frame)
            } finally {
                ThreadContextHelper.restore(context, oldValue)
            }
            return result
        }
    }
}
