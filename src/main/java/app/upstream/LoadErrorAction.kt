package app.upstream

import com.google.android.exoplayer2.upstream.Loader

/** The answers to a failed load that ExoPlayer's loader offers. */
object LoadErrorAction {
    /** Give the load up. */
    @JvmField
    val DONT_RETRY: Loader.LoadErrorAction = Loader.DONT_RETRY
}
