// Compile-time stand-in for Glide's safe view of a byte buffer's array, which
// app/media/ByteBufferCopier.java's kind 1 (a copy of Glide's GIF-to-bytes transcoder, which the
// app never constructs) fills: nothing here runs.
package buffers

/** Stand-in for an array with its offset and limit. */
class ParsableByteArray(offset: Int, limit: Int) {
    @JvmField var data: ByteArray? = null
    @JvmField var position: Int = 0
    @JvmField var limit: Int = 0

    init {
        throw UnsupportedOperationException("Glide internal: not reachable from the app")
    }
}
