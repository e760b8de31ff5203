package N8

/** Where an extractor's tracks are made (ExoPlayer 2). */
typealias m = com.google.android.exoplayer2.extractor.ExtractorOutput
