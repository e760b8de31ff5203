package media

/** Reads big-endian values from a byte array. */
typealias ByteReader = androidx.media3.common.util.ParsableByteArray
