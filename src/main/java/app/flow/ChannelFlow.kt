/*
 * Base for flows that produce values through a channel. fuse merges a requested context, capacity
 * and overflow policy into a new instance built by create. collect starts a producer that runs
 * collectTo and forwards the channel to the collector through CollectFlowSuspend, all inside a
 * coroutineScope.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.coroutineScope

abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : Flow<T> {

    abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>

    open fun fusedFlowOrNull(): Flow<T>? = null

    fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> {
        // This flow's own context elements win over same-key requested ones, because the right
        // operand of plus takes precedence.
        val newContext = context + this.context
        var newCapacity = capacity
        var newOverflow = onBufferOverflow
        // With SUSPEND requested, this flow keeps its own overflow policy and the capacities
        // combine; any other policy replaces both capacity and overflow outright.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // -3 leaves the capacity unspecified, -2 asks for the default buffer
            val c = this.capacity
            if (c != -3) {
                if (capacity == -3) {
                    newCapacity = c
                } else if (c != -2) {
                    if (capacity == -2) {
                        newCapacity = c
                    } else {
                        // Two explicit buffers add up, e.g. 10 and 5 give 15; Int.MAX_VALUE plus 1
                        // wraps negative and is clamped back to Int.MAX_VALUE.
                        newCapacity = capacity + c
                        if (newCapacity < 0) {
                            newCapacity = Int.MAX_VALUE
                        }
                    }
                }
            }
            newOverflow = this.onBufferOverflow
        }
        // The same instance comes back when nothing changed, so fusing with no effect allocates
        // nothing.
        return if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) this else create(
            newContext,
            newCapacity,
            newOverflow
        )
    }

    abstract suspend fun collectTo(scope: ProducerScope<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        coroutineScope {
            CollectFlowSuspend(collector, this@ChannelFlow).collectIn(this)
        }
    }

    override fun toString(): String {
        val list = ArrayList<String>(4)
        if (context != EmptyCoroutineContext) list.add("context=$context")
        // Only non-default settings are printed, e.g. a subclass with capacity 16 prints as its
        // simple class name followed by [capacity=16].
        if (capacity != -3) list.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) list.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${list.joinToString(", ")}]"
    }
}
