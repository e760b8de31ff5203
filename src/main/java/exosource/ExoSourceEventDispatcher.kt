package exosource

import android.os.Handler
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Posts media source events to each listener on its own handler, tagged with one window index
 * and media period id. [mediaTimeOffsetMs] is kept for the media times of the period.
 */
class ExoSourceEventDispatcher(
    @JvmField val listeners: CopyOnWriteArrayList<Pair<Handler, MediaSourceEventListener>>,
    @JvmField val windowIndex: Int,
    @JvmField val periodId: MediaPeriodId?,
    @JvmField val mediaTimeOffsetMs: Long,
) {
    fun loadStarted(info: LoadEventInfo, data: MediaLoadData) =
        post { it.onLoadStarted(windowIndex, periodId, info, data) }

    fun loadCompleted(info: LoadEventInfo, data: MediaLoadData) =
        post { it.onLoadCompleted(windowIndex, periodId, info, data) }

    fun loadCanceled(info: LoadEventInfo, data: MediaLoadData) =
        post { it.onLoadCanceled(windowIndex, periodId, info, data) }

    fun loadError(info: LoadEventInfo, data: MediaLoadData, error: IOException, wasCanceled: Boolean) =
        post { it.onLoadError(windowIndex, periodId, info, data, error, wasCanceled) }

    fun upstreamDiscarded(data: MediaLoadData) = post { it.onUpstreamDiscarded(windowIndex, checkNotNull(periodId), data) }

    fun downstreamFormatChanged(data: MediaLoadData) =
        post { it.onDownstreamFormatChanged(windowIndex, periodId, data) }

    private fun post(event: (MediaSourceEventListener) -> Unit) {
        for ((handler, listener) in listeners) {
            handler.post { event(listener) }
        }
    }
}
