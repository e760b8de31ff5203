package app.location

import android.app.PendingIntent
import android.location.Location
import app.json.NetworkInfoStore
import com.google.android.gms.location.Priority
import crypto.PayloadCryptoCore
import kotlinx.coroutines.coroutineScope

/**
 * The geo-truth service's location tracker for the app [packageName]: it takes fixes and update
 * requests from [locationSource] under [settings], once [permission] is granted.
 */
class LocationTracker(
    val packageName: String,
    val settings: GeoSettings,
    private val locationSource: FusedLocationRepository,
    private val permission: LocationPermissionWaiter,
    val networkStore: NetworkInfoStore,
    val decryptor: PayloadCryptoCore,
) {

    /**
     * Waits for the location permission, then returns one fix no older than the fast interval, at
     * [priority] (balanced power when null); null when none comes within [FETCH_TIMEOUT_MILLIS].
     */
    suspend fun fetchLocation(priority: Int?): Location? = coroutineScope {
        permission(this)
        locationSource.collectLocationWithTimeout(
            settings.fastInterval,
            priority ?: Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            FETCH_TIMEOUT_MILLIS,
        )
    }

    /**
     * Asks for updates at the slow interval, delivered to [intent]; a missing permission
     * (SecurityException) only leaves the updates off.
     */
    suspend fun requestUpdatesSafely(intent: PendingIntent?) {
        if (intent == null) {
            return
        }
        val request = LocationRequestConfig(
            settings.slowInterval, 0f, Priority.PRIORITY_BALANCED_POWER_ACCURACY, 0L, null, null,
        )
        try {
            locationSource.requestUpdates(request, intent, false).await()
        } catch (_: SecurityException) {
        }
    }

    private companion object {
        const val FETCH_TIMEOUT_MILLIS = 30_000L
    }
}
