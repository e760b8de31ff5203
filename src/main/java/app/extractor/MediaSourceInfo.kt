package app.extractor

/** How a stream can be sought, as an extractor reports it: ExoPlayer's seek map. */
typealias MediaSourceInfo = com.google.android.exoplayer2.extractor.SeekMap
