package geotruth

import app.ads3.RadioApplication
import app.location.GtDatabaseProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Turns the geo-truth location SDK on, as the remote config asks: its service refreshes its work. */
class GeoTruthEnableAction(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val service = GtDatabaseProvider.INSTANCE.get(RadioApplication.instance)
        service.refresh()
    }
}

/** Turns the geo-truth location SDK off, as the remote config asks: its service stops. */
class GeoTruthDisableAction(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GtDatabaseProvider.INSTANCE.get(RadioApplication.instance).stop()
    }
}
