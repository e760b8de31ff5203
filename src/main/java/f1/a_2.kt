package f1

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput

/** CEA-608/708 caption data of SEI messages (media3). */
object a_2 {
    /** Writes the caption samples of the SEI message in [data], at [presentationTimeUs], to [outputs]. */
    @JvmStatic
    fun g(presentationTimeUs: Long, data: ParsableByteArray, outputs: Array<TrackOutput>) {
        androidx.media3.extractor.CeaUtil.consume(presentationTimeUs, data, outputs)
    }
}
