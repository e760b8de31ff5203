package playback

/** The state of a track selection: the [track] when one is picked. */
class TrackState(@JvmField val track: Track?) {
    /** A picked track, which may be unavailable. */
    class Track(private val available: Boolean) {
        fun isAvailable(): Boolean = available
    }
}
