package app.support

import com.google.android.exoplayer2.extractor.SeekMap

/**
 * A progressive stream's preparation: what its extractor learnt of it (ICY headers, seek map,
 * duration, length) and whether it is prepared.
 */
class VideoRendererFactory(val listener: Listener) {

    /** Told when the stream's duration or seekability become known. */
    fun interface Listener {
        fun onSeekInfoChanged(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    /** The stream's ICY headers, when it sent any. */
    var icyHeaders: Any? = null
    var seekMap: SeekMap? = null
    var durationUs = 0L
    /** The stream's length in bytes, -1 when unknown. */
    var length = -1L
    var lengthUnknown = false
    var loadMode = 1
    var prepared = false
        private set

    /** Marks the stream prepared, once its seek information is known. */
    fun finishPreparation() {
        prepared = true
    }
}
