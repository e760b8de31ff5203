package exodrm

import android.os.Handler
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Posts DRM session events to each listener on its own handler, tagged with one window index and
 * media period id.
 */
class ExoDrmEventDispatcher(
    @JvmField val listeners: CopyOnWriteArrayList<Pair<Handler, DrmSessionEventListener>>,
    @JvmField val windowIndex: Int,
    @JvmField val periodId: MediaPeriodId?,
) {
    @Suppress("DEPRECATION")
    fun drmSessionAcquired() = post { it.onDrmSessionAcquired(windowIndex, periodId) }

    fun drmKeysLoaded() = post { it.onDrmKeysLoaded(windowIndex, periodId) }

    fun drmSessionManagerError(error: Exception) = post { it.onDrmSessionManagerError(windowIndex, periodId, error) }

    fun drmKeysRestored() = post { it.onDrmKeysRestored(windowIndex, periodId) }

    fun drmKeysRemoved() = post { it.onDrmKeysRemoved(windowIndex, periodId) }

    fun drmSessionReleased() = post { it.onDrmSessionReleased(windowIndex, periodId) }

    private fun post(event: (DrmSessionEventListener) -> Unit) {
        for ((handler, listener) in listeners) {
            handler.post { event(listener) }
        }
    }
}
