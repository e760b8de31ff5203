package app.extractor

/**
 * Where an extractor declares its tracks: one [TrackSink] per track id, then the end of the track
 * list, and how the stream can be sought ([onDataChanged]).
 */
interface ExtractorSink {
    fun track(id: Int, type: Int): TrackSink

    fun endTracks()

    fun onDataChanged(info: MediaSourceInfo)
}
