/*
 * Streams location updates from one platform provider into a producer scope. It registers an
 * adapter around a channel-sending callback on the repository's looper, and any registration error
 * closes the scope. It then suspends until the scope closes and runs the action built with code 13
 * over the same callback.
 */
package app.location

import android.location.LocationManager
import android.os.Looper
import app.callbacks.SearchResultsAction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class LocationUpdatesRequester(
    private val repository: FusedLocationRepository, val provider: String
){
    /**
     * Zero minimum time and distance ask the provider for every update it produces.
     */
    private val minTimeMillis: Long = 0L;
    private val minDistanceMeters: Float = 0f;

    suspend fun run(scope: ProducerScope<*>) {
        val listener = LocationListenerCallback(0, scope);
        val callback = LocationListenerAdapter(listener)
        runCatching {
            val platform = repository.platform
            val looper = repository.looper.value as Looper
            val locationManager = platform.locationManager
            // When locationManager is null nothing is registered and the scope stays open, so run
            // only returns once the scope is closed or cancelled.
            locationManager?.requestLocationUpdates(
                provider,
                minTimeMillis,
                minDistanceMeters,
                callback,
                looper
            )
            Unit
        }.exceptionOrNull()
            .let { e ->
                if (e != null) {
                    scope.close(e);
                }
            }
        val e = SearchResultsAction(
            13,
            repository,
            callback
        );
        scope.awaitClose { e() }
    }
}
