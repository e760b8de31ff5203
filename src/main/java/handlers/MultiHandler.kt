package handlers

import android.content.SharedPreferences
import androidx.media3.common.C
import dash.DashSource
import events.LoadEvent
import java.io.IOException
import loader.LoadCallback
import loader.LoadRunner
import loader.LoadTask
import loader.ParsingLoad
import loading.RetryDecision
import media.MediaChecks
import privacy.ConsentSource

/**
 * What [target] holds depends on [kind]. Kind 2: the IAB TCF v2 consent values in the
 * SharedPreferences [target]. Kind 9: the callback of a DASH source's ([target]) server time load,
 * which sets the source's clock offset from the loaded time.
 */
class MultiHandler(@JvmField val target: Any?, @JvmField val kind: Int) : ConsentSource, LoadCallback {

    private fun preference(key: String): String = (target as SharedPreferences).all[key]?.toString() ?: ""

    override fun getSubjectToGdpr(): String = preference("IABTCF_gdprApplies")

    override fun getConsentString(): String = preference("IABTCF_TCString")

    override fun getVersion(): Int = 2

    override fun onLoadCompleted(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val load = loadable as ParsingLoad
        val source = target as DashSource
        source.eventDispatcher.loadCompleted(LoadEvent(loadDurationMs), load.type)
        // The server time minus the moment it arrived.
        source.elapsedRealtimeOffsetMs = load.result as Long - elapsedRealtimeMs
        source.processManifest(true)
    }

    /** A failed time load is not retried; the manifest is processed without an offset. */
    override fun onLoadError(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): RetryDecision {
        val source = target as DashSource
        source.eventDispatcher.loadError(LoadEvent(loadDurationMs), (loadable as ParsingLoad).type, error, true)
        MediaChecks.error("DashMediaSource", "Failed to resolve time offset.", error)
        source.processManifest(true)
        return RetryDecision(C.TIME_UNSET, 2, false)
    }

    override fun onLoadCanceled(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        (target as DashSource).handleManifestLoadCanceled(loadable as ParsingLoad, elapsedRealtimeMs, loadDurationMs)
    }
}
