// A compile-time stand-in for ExoPlayer's ExtractorOutput in the form app/media3/MediaUtils.kt
// implements it (track as `track_2`, seekMap as `s`);
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package N8

import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput

/** Stand-in for an extractor output. */
interface ExtractorOutputs {
    fun track_2(id: Int, type: Int): TrackOutput

    fun endTracks()

    fun s(seekMap: SeekMap)
}
