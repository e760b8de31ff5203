// Compile-time stand-ins for Media3's track output and AVC configuration under the names that
// app/dispatch7/VideoTagPayloadReader.java (a copy of Media3's FLV video tag reader, which the app
// never constructs) uses: nothing here runs.
package f1

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput

/** The output of a track: the served Media3's [TrackOutput]. */
interface PodcastRepositoryHolder : TrackOutput

/** Stand-in for an AVC configuration. */
class b_2 private constructor() {
    @JvmField val a: List<ByteArray>? = null
    @JvmField val b: Int = 0
    @JvmField val c: Int = 0
    @JvmField val d: Int = 0
    @JvmField val j: Float = 0f
    @JvmField val k: String? = null

    init {
        unreachable()
    }

    companion object {
        @JvmStatic
        fun a(data: ParsableByteArray): b_2 = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")
