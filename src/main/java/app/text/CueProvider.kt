package app.text

/** ExoPlayer's subtitle: its cues by time. */
typealias CueProvider = com.google.android.exoplayer2.text.Subtitle
