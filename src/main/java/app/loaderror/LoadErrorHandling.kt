package app.loaderror

/** ExoPlayer's answer to a failed load: retry, and when. */
typealias LoadErrorHandling = com.google.android.exoplayer2.upstream.Loader.LoadErrorAction
