package gms

import android.app.PendingIntent
import android.os.Looper
import app.diag.V6_2
import app.location.FusedLocationApi
import app.location.LocationRequestConfig
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task

/**
 * The location operations on Play services' fused [client]; [kind] tells the holder's role (20
 * for the location tracker).
 */
class GmsFusedLocationApi(
    private val client: FusedLocationProviderClient,
    private val kind: Int,
) : FusedLocationApi {

    override fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<*> =
        client.getCurrentLocation(priority, cancellationToken)

    override fun getLastLocation(): Task<*> = client.lastLocation

    override fun requestLocationUpdates(request: LocationRequestConfig, callback: V6_2, looper: Looper?): Task<*> =
        client.requestLocationUpdates(toLocationRequest(request), callback, looper)

    override fun requestLocationUpdates(request: LocationRequestConfig, callbackIntent: PendingIntent): Task<*> =
        client.requestLocationUpdates(toLocationRequest(request), callbackIntent)

    override fun removeLocationUpdates(callbackIntent: PendingIntent): Task<*> =
        client.removeLocationUpdates(callbackIntent)

    override fun removeLocationUpdates(callback: LocationCallback): Task<*> =
        client.removeLocationUpdates(callback)

    /** Fastest interval and maximum delay are 0; a 0 expiration or null count keeps the default. */
    private fun toLocationRequest(params: LocationRequestConfig): LocationRequest {
        val builder = LocationRequest.Builder(params.priority, params.intervalMillis)
            .setMinUpdateDistanceMeters(params.smallestDisplacement)
            .setMinUpdateIntervalMillis(0L)
            .setMaxUpdateDelayMillis(0L)
        if (params.expirationMillis != 0L) {
            builder.setDurationMillis(params.expirationMillis)
        }
        params.numUpdates?.let { builder.setMaxUpdates(it) }
        return builder.build()
    }
}
