package app.location

import android.content.Context
import android.location.Location
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The geo-truth service made from a parsed config ([config]), for the app ([appContext]). Its
 * work runs in [getJob].
 */
class GeoTruthManager(context: Context, val config: GeoTruthConfig) : GeoTruthService {

    val appContext: Context = context

    /** Whether the service counts as running; [stop] and the app clear it. */
    @Volatile
    var isRunning = false

    private val job: Job = SupervisorJob()

    /** Waits for the location permission before the service's work goes on. */
    val permissionLazy = lazy { LocationPermissionWaiter(appContext) }

    /** The service's stored settings, or empty ones when none are saved. */
    private val settingsLazy = lazy { ServiceFactory(this, 2).invoke() as GeoSettings }

    /** The signed client of the geo-truth API. */
    val networkLazy = lazy { ServiceFactory(this, 3).invoke() as SignedApiClient }

    /** The service's own preferences. */
    private val prefsLazy = lazy { ServiceFactory(this, 4).invoke() as PrefsStore }

    fun requireSettings(): GeoSettings = settingsLazy.value

    fun requirePrefs(): PrefsStore = prefsLazy.value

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
