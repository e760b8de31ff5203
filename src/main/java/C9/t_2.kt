package C9

/** Reads big-endian values from a byte array (ExoPlayer 2). */
typealias t_2 = com.google.android.exoplayer2.util.ParsableByteArray
