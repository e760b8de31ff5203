package app.bufferpool

import app.pooledbuffers.PooledBuffer
import java.util.ArrayDeque

/**
 * A plain pool of buffers; returned buffers go back to [freeBuffers].
 */
class BufferPool {
    @JvmField
    val freeBuffers = ArrayDeque<PooledBuffer>()
}
