// Compile-time stand-ins for Okio's internal range checks under the names
// bytestring/SegmentedByteString.kt calls; the app never constructs SegmentedByteString: nothing
// here runs.
package util

/** Stand-in for the offset and count check against [size]. */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long): Unit = unreachable()

/** Stand-in for the comparison of two array ranges. */
fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean =
    unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Okio internal: not reachable from the app")
