package playlist

/**
 * Collects the entries that a playlist parser finds, in the order they were added.
 */
class PlaylistSink {
    val sinkEntries = ArrayList<TrackProperties>()

    fun add(entry: TrackProperties) {
        sinkEntries.add(entry)
    }
}
