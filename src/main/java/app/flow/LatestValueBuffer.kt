/*
 * A shared flow of Int used as a counter: value and addToLatest both read the newest buffered
 * element directly.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import streams.SharedValueFlow
import streams.ValueState

class LatestValueBuffer(replay: Int, bufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    SharedValueFlow<Int>(replay, bufferCapacity, onBufferOverflow), ValueState<Int> {
    // The most recent value sits at the end of the replay window
    override val value: Int
        get() = synchronized(this) {
            val buffer = buffer!!
            // The index reduces to head + bufferSize - 1, masked by size - 1, so the array size
            // must be a power of two; e.g. head 5, bufferSize 1 and size 4 give slot 1.
            buffer[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (buffer.size - 1)] as Int
        }

    /**
     * Reads and emits under one lock, so concurrent calls never build on the same old value; at
     * least one value must have been emitted first.
     */
    fun addToLatest(count: Int) {
        synchronized(this) {
            val buffer = buffer!!
            tryEmit((buffer[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (buffer.size - 1)] as Int) + count)
        }
    }
}
