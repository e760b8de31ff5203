package app.support

/** A loader of media that loads ahead of the playback position: ExoPlayer's sequenceable loader. */
typealias Loadable = com.google.android.exoplayer2.source.SequenceableLoader
