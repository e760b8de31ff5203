package dash

import android.net.Uri
import android.os.Handler
import androidx.media3.datasource.DataSource
import java.io.IOException
import events.LoadEvent
import loader.LoadRunner
import loader.ParsingLoad
import manifest.StreamManifest

/**
 * A DASH media source as its manifest and time loads see it: the manifest and where it comes
 * from, the reload and clock state, and what it loads and reports with.
 */
interface DashSource {
    val eventDispatcher: EventDispatcher
    var manifest: StreamManifest?
    val expiredManifestPublishTimeUs: Long
    var staleManifestReloadAttempt: Int
    val loadErrorPolicy: LoadErrorPolicy
    val handler: Handler
    val refreshManifestRunnable: Runnable
    var manifestFatalError: IOException?
    var manifestLoadPending: Boolean
    var manifestLoadStartTimestampMs: Long
    var manifestLoadEndTimestampMs: Long
    val manifestUriLock: Any
    var manifestUri: Uri?
    var elapsedRealtimeOffsetMs: Long
    var firstPeriodId: Int
    val dataSource: DataSource
    val loader: LoadRunner

    /** Builds the timeline from [manifest]; [scheduleRefresh] also plans the next manifest load. */
    fun processManifest(scheduleRefresh: Boolean)

    /** Resolves the clock offset through NTP. */
    fun loadNtpTimeOffset()

    fun handleManifestLoadCanceled(load: ParsingLoad, elapsedRealtimeMs: Long, loadDurationMs: Long)

    /** Where load events of this source go. */
    interface EventDispatcher {
        fun loadStarted(event: LoadEvent, dataType: Int, trackType: Int, trackFormat: Any?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeUs: Long, mediaEndTimeUs: Long)

        fun loadCompleted(event: LoadEvent, dataType: Int)

        fun loadError(event: LoadEvent, dataType: Int, error: IOException, wasCanceled: Boolean)
    }

    /** How many times a load of a data type is retried at least. */
    fun interface LoadErrorPolicy {
        fun minimumLoadableRetryCount(dataType: Int): Int
    }
}
