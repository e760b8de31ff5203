// Compile-time stand-ins for Media3's loader callback that billing/RadioRepository.kt's SNTP
// time-sync case copies (the loadable, the retry decision and its NO_RETRY). The app never
// constructs that case: nothing here runs.
package upstream

import java.io.IOException

class LoadableTask

class RetryDecision

object TaskLoader {
    @JvmField
    val NO_RETRY = RetryDecision()
}

interface LoadCallback {
    fun onLoadCanceled(loadable: LoadableTask, startMs: Long, durationMs: Long, released: Boolean)

    fun onLoadCompleted(loadable: LoadableTask, startMs: Long, durationMs: Long)

    fun onLoadError(loadable: LoadableTask, startMs: Long, durationMs: Long, iOException: IOException, i: Int): RetryDecision
}
