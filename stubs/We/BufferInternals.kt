// Compile-time stand-ins for Okio's Buffer (`h_2`, its size `c` and head `b` are internal), its
// Segment and its SegmentPool (`x_2`), under the names app/core2/BufferSource.kt reads. BufferSource
// copies gRPC's OkHttp readable buffer; the app never constructs it: nothing here runs.
package We

/** Stand-in for Okio's Buffer. */
class h_2 {
    init {
        unreachable()
    }

    /** Stand-in for the buffer's size. */
    var c: Long
        get() = unreachable()
        set(value) = unreachable()

    /** Stand-in for the buffer's head segment. */
    var b: Segment?
        get() = unreachable()
        set(value) = unreachable()

    fun readByte(): Byte = unreachable()

    fun read(sink: ByteArray, offset: Int, byteCount: Int): Int = unreachable()

    fun skip(byteCount: Long): Unit = unreachable()

    /** Stand-in for write(source, byteCount). */
    fun z(source: h_2, byteCount: Long): Unit = unreachable()

    /** Stand-in for close(). */
    fun h(): Unit = unreachable()
}

/** Stand-in for Okio's Segment: its data `a`, position `b`, limit `c`, and pop() as `a()`. */
class Segment private constructor() {
    val a: ByteArray get() = unreachable()

    var b: Int
        get() = unreachable()
        set(value) = unreachable()

    val c: Int get() = unreachable()

    fun a(): Segment? = unreachable()
}

/** Stand-in for Okio's SegmentPool. */
object x_2 {
    /** Stand-in for recycle(segment). */
    @JvmStatic
    fun a(segment: Segment): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Okio internal: not reachable from the app")
