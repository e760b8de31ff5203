// Compile-time stand-in for Glide's byte buffer helper's buffer size, which
// app/media/ByteBufferCopier.java's kind 1 (a copy of Glide's GIF-to-bytes transcoder, which the
// app never constructs) reads and leaves unused.
package bufferutil

/** Stand-in for the byte buffer helper's constants. */
object BufferConstants {
    /** Neutral value: the copier never uses it. */
    @JvmField
    val DEFAULT_SIZE: Int = 0
}
