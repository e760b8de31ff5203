package app.extractor

/** ExoPlayer's extractor input: the stream an extractor reads and skips. */
typealias ExtractorSource = com.google.android.exoplayer2.extractor.ExtractorInput
