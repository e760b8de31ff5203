package app.location

import android.annotation.SuppressLint
import android.location.Location
import app.diag.LocationCallbackAdapter
import app.tasks.awaitResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Registers the FLP callback and bridges positions/cancellation into this producer scope. */
@SuppressLint("MissingPermission")
internal suspend fun ProducerScope<List<Location>>.startLocationUpdates(
	repository: FusedLocationRepository,
	request: LocationRequestConfig,
) {
	// Both numeric arguments are passed through unchanged and are not interpreted here.
	val listener = LocationCallbackAdapter(LocationListenerCallback(this, 1), 2)
	try {
		repository.client.requestLocationUpdates(request, listener, repository.looper.value).awaitResult(null)
	} catch (exception: Throwable) {
		// A failed registration closes the channel with that error, so collectors receive it.
		close(exception)
	}

	// Suspends until the channel closes, then unregisters the listener.
	awaitClose { repository.client.removeLocationUpdates(listener) }
}
