// Compile-time stand-in for Okio's segment lookup (a binary search of the directory) under the name
// bytestring/SegmentedByteString.kt calls; the app never constructs SegmentedByteString: nothing
// here runs.
package lookup

import bytestring.SegmentedByteString

/** Stand-in for the index of the segment holding [pos]. */
fun SegmentedByteString.segment(pos: Int): Int =
    throw UnsupportedOperationException("Okio internal: not reachable from the app")
