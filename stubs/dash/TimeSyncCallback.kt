// Compile-time stand-in for Media3 DASH's time-sync callback that billing/RadioRepository.kt's SNTP
// case copies. The app never constructs that case: nothing here runs.
package dash

import java.io.IOException

class TimeSyncCallback {
    class Source {
        fun onUtcTimestampResolutionError(error: IOException) {
            throw UnsupportedOperationException("Media3 internal: not reachable from the app")
        }
    }

    val source: Source
        get() = throw UnsupportedOperationException("Media3 internal: not reachable from the app")

    fun onSynchronized() {
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
    }
}
