package events

import android.os.Handler
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import com.google.android.exoplayer2.source.MediaSourceEventListener
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Posts media source events to each listener on its own handler, tagged with one window index
 * and media period id.
 */
class SourceEventDispatcher(
    @JvmField val listeners: CopyOnWriteArrayList<Pair<Handler, MediaSourceEventListener>>,
    @JvmField val windowIndex: Int,
    @JvmField val periodId: MediaPeriodId?,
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
