package app.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import app.ui.callbacks.ScreenCallback
import de.geo.truth.components.receiver.UpdateReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The geo-truth service made from a parsed config ([config]), for the app ([appContext]). Its
 * work runs in [getJob].
 */
class GeoTruthManager(context: Context, val config: GeoTruthConfig) : GeoTruthService {

    val appContext: Context = context

    /** Whether a run of the service is going on; [stop] and the run's end clear it. */
    @Volatile
    var isRunning = false

    private val job: Job = SupervisorJob()

    /** Waits for the location permission before the service's work goes on. */
    val permissionLazy = lazy { LocationPermissionWaiter(appContext) }

    /** The location tracker. */
    private val trackerLazy = lazy { ServiceFactory(this, 0).invoke() as LocationTracker }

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

    /**
     * Starts a run unless one is going on: the tracker asks for location updates delivered to the
     * SDK's [UpdateReceiver]. Returns once the run has ended.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun refresh(): Any {
        if (isRunning) return Unit
        isRunning = true
        val run = CoroutineScope(job).launch {
            val intent = Intent(appContext, UpdateReceiver::class.java)
            // Mutable: the location service adds each update to the intent.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            trackerLazy.value.requestUpdatesSafely(PendingIntent.getBroadcast(appContext, 0, intent, flags))
        }
        run.invokeOnCompletion(ScreenCallback(this, 11) as (Throwable?) -> Unit)
        run.join()
        return Unit
    }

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
