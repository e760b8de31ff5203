package N8

/** One track's sample output (ExoPlayer 2). */
typealias w_2 = com.google.android.exoplayer2.extractor.TrackOutput
