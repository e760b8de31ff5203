/*
 * Gets a location: the cached last fix first, then a fresh request at the given priority; a
 * SecurityException yields null.
 */
package app.location

import android.location.Location

class FreshLocationFetcher(
    private val locationSource: FusedLocationRepository,
    private val timeoutMillis: Long,
    private val priority: Int
) {
    suspend fun fetch(): Location? = try {
        locationSource.getLastLocation(timeoutMillis) ?: locationSource.getLocation(priority, timeoutMillis)
    } catch (_: SecurityException) {
        null
    }
}
