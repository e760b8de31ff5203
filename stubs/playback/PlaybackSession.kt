// Compile-time stand-in for Media3's DASH media source that app/holder/TaggedHolder.kt's applyClockTime case (never
// constructed by the app) updates.
package playback

class PlaybackSession {
    var startTimeMs: Long
        get() = throw UnsupportedOperationException("Media3 internal: not reachable from the app")
        set(value) = throw UnsupportedOperationException("Media3 internal: not reachable from the app")

    fun update(scheduleRefresh: Boolean) {
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
    }
}
