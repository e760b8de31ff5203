package app.extractor

/** A track output that drops everything written to it: ExoPlayer's dummy track output. */
typealias DiscardingTrackSink = com.google.android.exoplayer2.extractor.DummyTrackOutput
