// Stand-in for Firebase Performance Monitoring (not served here): traces go to the Android log.
package com.google.firebase.perf

/** Holds whether performance collection is on; traces read it before logging. */
class FirebasePerformance private constructor() {
    @Volatile
    var isPerformanceCollectionEnabled: Boolean = true
        private set

    fun setPerformanceCollectionEnabled(enabled: Boolean) {
        isPerformanceCollectionEnabled = enabled
    }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
