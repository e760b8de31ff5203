/*
 * Bridges client location callbacks into a callback flow: each batch of fixes becomes a list sent
 * to the producer, and the registration stays alive until the collector stops.
 */
package app.location

import android.annotation.SuppressLint
import android.location.Location
import app.diag.LocationCallbackAdapter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.tasks.await

/** Registers the FLP callback and bridges positions/cancellation into this producer scope. */
@SuppressLint("MissingPermission")
internal suspend fun ProducerScope<List<Location>>.startLocationUpdates(
	repository: FusedLocationRepository,
	request: LocationRequestConfig,
) {
	// The adapter forwards callbacks into this producer scope, so each batch is sent to the flow.
	val listener = LocationCallbackAdapter(LocationListenerCallback(1, this), 2)
	try {
		// Awaiting the registration task surfaces a registration failure here.
		repository.client.requestLocationUpdates(request, listener, repository.looper.value).await()
	} catch (exception: Throwable) {
		// Closing with the exception ends the flow with that error; `awaitClose` below then
		// returns at once.
		close(exception)
	}

	// Suspends until the collector cancels or the channel closes, then unregisters the listener in
	// either case.
	awaitClose { repository.client.removeLocationUpdates(listener) }
}
