package app.decoder

import app.buffers.DecoderBuffer
import java.util.ArrayDeque

/**
 * A decoder's buffer bookkeeping: the first [availableCount] cells of [availableBuffers] are free,
 * [queuedBuffers] waits for work, and [lock] guards both and wakes the decoding thread.
 */
class BufferDecoder(bufferCount: Int) {
    @JvmField
    val lock = Object()

    @JvmField
    val availableBuffers = arrayOfNulls<DecoderBuffer>(bufferCount)

    @JvmField
    var availableCount: Int = 0

    @JvmField
    val queuedBuffers = ArrayDeque<DecoderBuffer>()
}
