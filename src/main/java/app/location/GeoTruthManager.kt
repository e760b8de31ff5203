package app.location

import android.content.Context
import android.location.Location
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The geo-truth service made from a parsed config. Its parts are built on first use by
 * [ServiceFactory]: the location tracker, the throttling policy, the stored settings, the signed
 * API client and the preferences. Its work runs in [getJob].
 */
class GeoTruthManager(context: Context, val config: GeoTruthConfig) : GeoTruthService {

    val appContext: Context = context

    /** Whether a run of the service is going on; cleared when the run ends. */
    @Volatile
    var isRunning = false

    private val job: Job = SupervisorJob()

    val trackerLazy = lazy(ServiceFactory(this, 0))
    val throttleLazy = lazy(ServiceFactory(this, 1))
    val settingsLazy = lazy(ServiceFactory(this, 2))
    val networkLazy = lazy(ServiceFactory(this, 3))
    val prefsLazy = lazy(ServiceFactory(this, 4))
    val permissionLazy = lazy { LocationPermissionWaiter(appContext) }

    fun requireSettings(): GeoSettings = settingsLazy.value as GeoSettings

    fun requirePrefs(): PrefsStore = prefsLazy.value as PrefsStore

    override suspend fun onLocation(location: Location?): Any = Unit

    override fun runWork(continuation: WorkerContinuation?): Any = Unit

    override fun getJob(): Job = job

    /** Cancels the running work; a later run starts afresh. */
    override fun stop() {
        job.cancel()
        isRunning = false
    }

    override suspend fun refresh(): Any = Unit

    companion object {
        /** The one service of the process, set by [GtDatabaseProvider.get]. */
        @JvmField
        @Volatile
        var instance: GeoTruthService? = null

        /** Stops [owner]'s work; the worker runs it again at its next schedule. */
        @JvmStatic
        fun disableAndReschedule(owner: GeoTruthManager, completion: Continuation<*>): Any {
            owner.stop()
            return Unit
        }
    }
}
