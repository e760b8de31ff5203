package chunks

import java.io.InputStream
import java.util.ArrayDeque

/** The chunks read so far and not yet handed on, oldest first. */
class ChunkBuffer {
    @JvmField
    val pending = ArrayDeque<InputStream>()
}
