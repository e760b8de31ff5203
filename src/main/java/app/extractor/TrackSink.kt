package app.extractor

/** Where an extractor writes one track's samples: ExoPlayer's track output. */
typealias TrackSink = com.google.android.exoplayer2.extractor.TrackOutput
