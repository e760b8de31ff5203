package app.extractor

/** ExoPlayer's seek map of a stream that can't seek, with its duration. */
typealias FixedSeekInfo = com.google.android.exoplayer2.extractor.SeekMap.Unseekable
