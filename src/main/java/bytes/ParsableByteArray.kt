package bytes

/** ExoPlayer's byte array with a read position. */
typealias ParsableByteArray = com.google.android.exoplayer2.util.ParsableByteArray
