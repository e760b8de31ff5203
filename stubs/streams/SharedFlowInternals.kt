// Compile-time stand-ins for kotlinx.coroutines internals that app/flow/LatestValueBuffer.kt (the
// shared flow implementation and the state flow's value) and app/flow/CollectFlowSuspend.kt (emitting
// a channel's values) name. The app never constructs those copies of the library's shared-flow
// machinery (the served kotlinx.coroutines runs its own): nothing here runs.
package streams

import kotlinx.coroutines.channels.BufferOverflow

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlinx.coroutines internal: not reachable from the app")

/** Stand-in for the shared flow implementation and its ring buffer. */
open class SharedValueFlow<T>(replay: Int, bufferCapacity: Int, onBufferOverflow: BufferOverflow) {
    init {
        unreachable()
    }

    val buffer: Array<Any?>? get() = unreachable()
    val replayIndex: Long get() = unreachable()
    val head: Long get() = unreachable()
    val bufferSize: Int get() = unreachable()

    fun tryEmit(value: T): Boolean = unreachable()
}

/** Stand-in for a flow that holds a current value. */
interface ValueState<T> {
    val value: T
}

/** Stand-in for emitting all of a channel's values to a collector. */
object ChannelEmitter {
    fun emitAll(collector: Any?, channel: Any?, consume: Boolean): Unit = unreachable()
}
