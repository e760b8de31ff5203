package app.diag

import com.google.android.exoplayer2.analytics.AnalyticsListener

/** Makes a listener that a video test's player reports to (none for null). */
fun interface ExoPlayerListenerFactory {
    fun create(test: ExoPlayerWrapper): AnalyticsListener?
}
