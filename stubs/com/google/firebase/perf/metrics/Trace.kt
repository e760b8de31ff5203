// Stand-in for Firebase Performance's Trace (not served here): a trace logs its duration.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log
import com.google.firebase.perf.FirebasePerformance

/**
 * A named timer: [start] notes the time and [stop] logs the elapsed milliseconds under the tag
 * "FirebasePerformance", when collection is on. A trace runs once; a second start or a stop
 * without a start is logged and ignored.
 */
class Trace private constructor(val name: String) {
    private var startMillis = -1L
    private var stopped = false

    @Synchronized
    fun start() {
        if (startMillis >= 0) {
            Log.w(TAG, "Trace '$name' has already started")
            return
        }
        startMillis = SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun stop() {
        if (startMillis < 0 || stopped) {
            Log.w(TAG, "Trace '$name' was not running")
            return
        }
        stopped = true
        if (FirebasePerformance.getInstance().isPerformanceCollectionEnabled) {
            Log.i(TAG, "Trace '$name': ${SystemClock.elapsedRealtime() - startMillis} ms")
        }
    }

    companion object {
        private const val TAG = "FirebasePerformance"

        @JvmStatic
        fun create(name: String): Trace = Trace(name)
    }
}
