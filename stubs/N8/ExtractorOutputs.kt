// ExoPlayer's SeekMap under the name app/media3/MediaUtils.kt uses (`t_2`), and a compile-time
// stand-in for ExoPlayer's ExtractorOutput in the form MediaUtils implements it (track as
// `track_2`, seekMap as `s`);
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package N8

import com.google.android.exoplayer2.extractor.TrackOutput

typealias t_2 = com.google.android.exoplayer2.extractor.SeekMap

/** Stand-in for an extractor output. */
interface ExtractorOutputs {
    fun track_2(id: Int, type: Int): TrackOutput

    fun endTracks()

    fun s(seekMap: t_2)
}
