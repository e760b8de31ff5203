// Compile-time stand-ins for Okio's ByteString (its constructor and data are internal, its methods
// under obfuscated names), Buffer and Segment, under the names bytestring/SegmentedByteString.kt
// overrides and calls. SegmentedByteString copies Okio's own segmented byte string; the app never
// constructs it: nothing here runs.
package bytestring

/** Stand-in for Okio's ByteString. */
open class ByteString(data: ByteArray) {
    init {
        unreachable()
    }

    val data: ByteArray get() = unreachable()

    var hash: Int
        get() = unreachable()
        set(value) = unreachable()

    open val size: Int get() = unreachable()

    /** Stand-in for base64(). */
    open fun e(): String = unreachable()

    /** Stand-in for hex(). */
    open fun h(): String = unreachable()

    /** Stand-in for toAsciiLowercase(). */
    open fun n(): ByteString = unreachable()

    open fun digest(algorithm: String): ByteString = unreachable()

    open fun internalGet(pos: Int): Byte = unreachable()

    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        unreachable()

    /** Stand-in for rangeEquals(0, other, 0, byteCount). */
    open fun m(other: ByteString, byteCount: Int): Boolean = unreachable()

    /** Stand-in for write(buffer, 0, byteCount). */
    open fun q(buffer: Buffer, byteCount: Int): Unit = unreachable()

    open fun internalArray(): ByteArray = unreachable()

    open fun toByteArray(): ByteArray = unreachable()

    companion object {
        @JvmField
        val EMPTY: ByteString = ByteString(ByteArray(0))
    }
}

/** Stand-in for Okio's Buffer. */
class Buffer private constructor() {
    var head: Segment?
        get() = unreachable()
        set(value) = unreachable()

    var size: Long
        get() = unreachable()
        set(value) = unreachable()
}

/** Stand-in for Okio's Segment. */
class Segment(data: ByteArray, pos: Int, limit: Int, shared: Boolean) {
    init {
        unreachable()
    }

    var prev: Segment?
        get() = unreachable()
        set(value) = unreachable()

    var next: Segment?
        get() = unreachable()
        set(value) = unreachable()

    fun push(segment: Segment): Segment = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Okio internal: not reachable from the app")
