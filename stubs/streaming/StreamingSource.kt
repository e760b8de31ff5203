// Compile-time stand-ins for Media3's RTSP media source and session timing that app/holder/TaggedHolder.kt's
// source-info cases (never constructed by the app) update. Nothing here runs.
package streaming

class RangeHeader {
    val startTimeMs: Long
        get() = throw UnsupportedOperationException("Media3 internal: not reachable from the app")
    val stopTimeMs: Long
        get() = throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}

class StreamingSource {
    var seekable: Boolean = false
    var live: Boolean = false
    var placeholder: Boolean = false
    var durationUs: Long = 0L

    fun refreshSourceInfo() {
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
    }
}
