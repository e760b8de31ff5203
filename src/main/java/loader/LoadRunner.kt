package loader

import androidx.media3.common.C
import loading.RetryDecision

/** Runs loads one at a time and reports each to its callback. */
interface LoadRunner {
    /** Starts [task], retried at least [minRetryCount] times; returns the start time. */
    fun startLoading(task: LoadTask, callback: LoadCallback, minRetryCount: Int): Long

    companion object {
        /** Do not retry: the error is fatal. */
        @JvmField
        val DONT_RETRY_FATAL = RetryDecision(C.TIME_UNSET, 3, false)
    }
}
