package app.loading

/** ExoPlayer's loader callback: told when a [LoadRequest] completes, is canceled or fails. */
typealias MediaLoadListener = com.google.android.exoplayer2.upstream.Loader.Callback<LoadRequest>
