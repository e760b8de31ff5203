package app.dash

/** ExoPlayer's URI of a DASH segment, with its byte range. */
typealias SegmentUri = com.google.android.exoplayer2.source.dash.manifest.RangedUri
