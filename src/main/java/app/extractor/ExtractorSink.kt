package app.extractor

/**
 * Where an extractor declares its tracks: one [TrackSink] per track id, then the end of the track
 * list.
 */
interface ExtractorSink {
    fun track(id: Int, type: Int): TrackSink

    fun endTracks()
}
