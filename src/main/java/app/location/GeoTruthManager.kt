package app.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.ui.callbacks.ScreenCallback
import de.geo.truth.components.receiver.UpdateReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.json.JSONObject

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

    /** The signed client of the geo-truth API. */
    val networkLazy = lazy { ServiceFactory(this, 3).invoke() as SignedApiClient }

    /** The service's own preferences. */
    private val prefsLazy = lazy { ServiceFactory(this, 4).invoke() as PrefsStore }

    /** The service's stored settings, or empty ones when none are saved; read anew, as a refresh changes them. */
    fun requireSettings(): GeoSettings = ServiceFactory(this, 2).invoke() as GeoSettings

    fun requirePrefs(): PrefsStore = prefsLazy.value

    /**
     * Takes one fix: refreshes the settings when the policy finds them missing or stale, then, when
     * a fix of its accuracy class is due, posts its geohash signed and keeps the answer's record.
     */
    override suspend fun onLocation(location: Location?): Any {
        if (location == null) return Unit
        if ((ServiceFactory(this, 1).invoke() as SendPolicy).shouldRefreshSettings()) {
            val answer = networkLazy.value.sendSignedRequest("GET", SETTINGS_PATH, "", emptyMap(), null)
            if (answer is ApiSuccess) requirePrefs().saveSettings(JSONObject(answer.body ?: "{}"))
        }
        val kind = when (location.provider) {
            LocationManager.GPS_PROVIDER -> AccuracyPolicy.FAST
            LocationManager.NETWORK_PROVIDER -> AccuracyPolicy.MEDIUM
            else -> AccuracyPolicy.SLOW
        }
        if (!(ServiceFactory(this, 1).invoke() as SendPolicy).shouldSend(kind)) return Unit
        val requested = geoHash(location.latitude, location.longitude)
        val body = JSONObject().put("geoHash", requested).toString()
        val answer = networkLazy.value.sendSignedRequest("POST", GEOHASH_PATH, body, emptyMap(), null)
        if (answer !is ApiSuccess) return Unit
        requirePrefs().markSent(kind)
        val json = JSONObject(answer.body ?: "{}")
        GtDatabaseProvider.database(appContext).insert(
            GeoHashData(0, requested, json.optString("geoHash", null), System.currentTimeMillis(), json.optString("postalCode", null)),
        )
        return Unit
    }

    override fun runWork(continuation: WorkerContinuation?): Any = Unit

    override fun getJob(): Job = job

    /** Cancels the running work; a later run starts afresh. */
    override fun stop() {
        job.cancelChildren()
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
        private const val SETTINGS_PATH = "v1/settings"
        private const val GEOHASH_PATH = "v1/geohash"
        private const val GEOHASH_LENGTH = 7
        private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

        /** The geohash of a place: longitude and latitude halved in turn, five bits a character. */
        private fun geoHash(latitude: Double, longitude: Double): String {
            val lat = doubleArrayOf(-90.0, 90.0)
            val lon = doubleArrayOf(-180.0, 180.0)
            val out = StringBuilder()
            var bits = 0
            var bit = 0
            while (out.length < GEOHASH_LENGTH) {
                val range = if (bit % 2 == 0) lon else lat
                val value = if (bit % 2 == 0) longitude else latitude
                val mid = (range[0] + range[1]) / 2
                bits = bits shl 1
                if (value >= mid) { bits = bits or 1; range[0] = mid } else range[1] = mid
                if (++bit % 5 == 0) { out.append(BASE32[bits]); bits = 0 }
            }
            return out.toString()
        }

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
