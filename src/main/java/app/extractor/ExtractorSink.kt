package app.extractor

import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput

/**
 * Where an extractor declares its tracks: one [TrackOutput] per track id, then the end of the track
 * list, and how the stream can be sought ([onDataChanged]).
 */
interface ExtractorSink {
    fun track(id: Int, type: Int): TrackOutput

    fun endTracks()

    fun onDataChanged(info: SeekMap)
}
