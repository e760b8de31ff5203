package app.geo

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Asks the fused location provider for the current position. Failures (no permission, no fix,
 * the timeout) come back as a failed [Result].
 */
class LocationProvider(private val context: Context) {

    /** The current position; cancelling the caller cancels the request. */
    @SuppressLint("MissingPermission")
    suspend fun getLocation(): Result<LocationData> = try {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val cancellation = CancellationTokenSource()
        val location = suspendCancellableCoroutine { continuation ->
            client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, cancellation.token)
                .addOnSuccessListener { location ->
                    continuation.resume(location?.let { LocationData(it.latitude, it.longitude) })
                }
                .addOnFailureListener { continuation.resumeWithException(it) }
            continuation.invokeOnCancellation { cancellation.cancel() }
        }
        if (location != null) Result.success(location) else Result.failure(IllegalStateException("No location"))
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** [getLocation], failing when no position comes within [timeoutMillis]. */
    suspend fun getLocationWithTimeout(timeoutMillis: Long): Result<LocationData> =
        withTimeoutOrNull(timeoutMillis) { getLocation() }
            ?: Result.failure(java.util.concurrent.TimeoutException("No location within $timeoutMillis ms"))
}
