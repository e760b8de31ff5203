// Compile-time stand-ins for DashMediaSource's package-private UTC-timing load callbacks that the
// DASH case of com/google/ads/mediation/pangle/a_2.kt calls, and ViewPager2's private user-input
// flag and current-item step that its accessibility page case calls, and the continuation resume of
// its task-await case. The app never constructs those cases: nothing here runs.
package com.google.ads.mediation.pangle

import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.source.dash.DashMediaSource
import java.io.IOException

fun DashMediaSource.onLoadCanceled(loadable: B9.H_2, elapsedRealtimeMs: Long, loadDurationMs: Long) {
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
}

fun DashMediaSource.onUtcTimestampLoadCompleted(loadable: B9.H_2, elapsedRealtimeMs: Long, loadDurationMs: Long) {
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
}

fun DashMediaSource.onUtcTimestampLoadError(
    loadable: B9.H_2,
    elapsedRealtimeMs: Long,
    loadDurationMs: Long,
    error: IOException
): B9.A_2 = throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")

val ViewPager2.t: Boolean
    get() = throw UnsupportedOperationException("ViewPager2 internal: not reachable from the app")

fun ViewPager2.c(item: Int, smoothScroll: Boolean) {
    throw UnsupportedOperationException("ViewPager2 internal: not reachable from the app")
}

/** The continuation's resume with a plain value, as the task-await case calls it. */
fun <T> ke.l<T>.resumeWith(value: Any?) {
    throw UnsupportedOperationException("kotlinx-coroutines internal: not reachable from the app")
}
