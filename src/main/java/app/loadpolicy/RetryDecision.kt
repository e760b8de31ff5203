package app.loadpolicy

/** ExoPlayer's answer to a failed load: retry, or stop. */
typealias RetryDecision = com.google.android.exoplayer2.upstream.Loader.LoadErrorAction
