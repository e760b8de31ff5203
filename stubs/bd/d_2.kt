// Compile-time stand-in for gRPC's AbstractReadableBuffer (`d_2`) with the members app/core2/BufferSource.kt
// overrides under their obfuscated names. BufferSource copies gRPC's OkHttp readable buffer; the
// app never constructs it: nothing here runs.
package bd

import java.io.OutputStream
import java.nio.ByteBuffer

/** Stand-in for gRPC's readable buffer base. */
abstract class d_2 {
    init {
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }

    /** readableBytes */
    abstract fun t(): Int

    /** readUnsignedByte */
    abstract fun r(): Int

    /** readBytes(ByteBuffer) */
    abstract fun l(buffer: ByteBuffer)

    /** readBytes(ByteArray, Int, Int) */
    abstract fun q(bs: ByteArray, offset: Int, byteCount: Int)

    /** readBytes(Int) */
    abstract fun i(count: Int): d_2

    /** skipBytes */
    abstract fun D(count: Int)

    /** readBytes(OutputStream, Int) */
    abstract fun j(stream: OutputStream, count: Int)

    abstract fun close()
}
