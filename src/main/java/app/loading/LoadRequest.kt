package app.loading

/** ExoPlayer's loadable: a load that a loader runs on its thread and can cancel. */
typealias LoadRequest = com.google.android.exoplayer2.upstream.Loader.Loadable
