package m2

import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.util.ParsableByteArray

/** CEA-608/708 caption data of SEI messages (ExoPlayer 2). */
object i_2 {
    /** Writes the caption samples of the SEI message in [data], at [presentationTimeUs], to [outputs]. */
    @JvmStatic
    fun j(presentationTimeUs: Long, data: ParsableByteArray, outputs: Array<TrackOutput>) {
        com.google.android.exoplayer2.extractor.CeaUtil.consume(presentationTimeUs, data, outputs)
    }
}
