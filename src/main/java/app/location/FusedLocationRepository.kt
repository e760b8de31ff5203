/*
 * Serves device locations from one of two sources: the Android LocationManager or the injected
 * FusedLocationApi client, chosen once by whether the client is an EmptyFusedLocationApi. When it
 * is, `getLocation` and `requestUpdates` use LocationManager providers chosen by
 * `getProviderForPriority`; otherwise they go through the client. Successful reads feed
 * `updateLastLocation`, which keeps the newest fix in a volatile field. `getLastLocation` checks
 * that cached fix first, then each framework provider's last known fix, then the client's.
 */
package app.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.location.Location
import android.location.LocationListener
import android.os.Build
import android.os.CancellationSignal
import app.diag.LocationPlatform
import app.tasks.awaitWithin
import app.util4.AppHelpers
import app.wiring.ProviderThunk
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.function.Consumer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout

class FusedLocationRepository(client: FusedLocationApi, platform: LocationPlatform) :
	LocationRequestStore {

	val client: FusedLocationApi = client
	val platform: LocationPlatform = platform

	@Volatile
	private var lastLocation: Location? = null

	private val useFusedClient: Boolean = client is EmptyFusedLocationApi
	val exceptionFilter = lazy { LazyServiceFactory.exceptionFilter() as ApiErrorChecker }
	val looper = lazy { ProviderThunk(this, 17)() as android.os.Looper }
	private val executor = lazy { LazyServiceFactory.executorService() as java.util.concurrent.Executor }

	override suspend fun collectLocationWithTimeout(
		maxAgeMillis: Long,
		requestPriority: Int,
		timeoutMillis: Long,
	): Location? {
		// `withTimeout` throws TimeoutCancellationException rather than returning null when
		// `timeoutMillis` elapses; `maxAgeMillis` goes on as `refreshAfterMillis`.
		val value = withTimeout(timeoutMillis) { getLocation(requestPriority, maxAgeMillis) }
		return value
	}

	override fun removeUpdates(intent: PendingIntent): Deferred<Void?> {
		try {
			platform.locationManager?.removeUpdates(intent)
		} catch (exception: Throwable) {
			Result.failure<Unit>(exception)
		}
		return client.removeLocationUpdates(intent).asDeferred() as Deferred<Void?>
	}

	override fun requestUpdates(
		request: LocationRequestConfig,
		intent: PendingIntent,
		startLocationManagerUpdatesWhenUsingFusedClient: Boolean,
	): Deferred<Void?> {
		// With the empty client, only the platform PendingIntent registration happens, and an
		// already-completed deferred is returned.
		if (useFusedClient) {
			startLocationUpdates(request, intent)
			return CompletableDeferred<Void?>(null as Void?)
		}
		// Otherwise the platform registration is optional and runs in addition to the client
		// request.
		if (startLocationManagerUpdatesWhenUsingFusedClient) {
			startLocationUpdates(request, intent)
		}
		return client.requestLocationUpdates(request, intent).asDeferred() as Deferred<Void?>
	}

	@SuppressLint("MissingPermission")
	suspend fun getCurrentLocation(requestPriority: Int): Location? {
		val provider = getProviderForPriority(requestPriority) ?: return null
		val source = CompletableDeferred<Location?>()
		val signal = CancellationSignal()
		// Cancelling the signal cancels `source`, so the `await` below throws
		// CancellationException instead of returning null.
		signal.setOnCancelListener { source.cancel() }

		if (Build.VERSION.SDK_INT >= 30) {
			val executorService = executor.value
			val manager = platform.locationManager
			if (manager == null) {
				// No LocationManager means no fix can arrive, so the request is cancelled at once.
				signal.cancel()
			} else {
				manager.getCurrentLocation(
					provider,
					signal,
					executorService,
					Consumer<Location?> { source.complete(it) },
				)
			}
		} else {
			// Before API 30, take the first fix delivered by the platform provider.
			source.complete(
				callbackFlow<Location> {
					// `firstOrNull` cancels the flow after the first fix, which runs `awaitClose`
					// and unregisters this listener.
					val listener = LocationListener { trySend(it) }
					platform.locationManager?.requestLocationUpdates(provider, 0L, 0.0f, listener, looper.value)
					awaitClose { platform.locationManager?.removeUpdates(listener) }
				}.firstOrNull()
			)
		}
		val location = source.await()

		updateLastLocation(listOfNotNull(location))
		return location
	}

	suspend fun getLocation(requestPriority: Int, refreshAfterMillis: Long?): Location? {
		val fetched =
			if (useFusedClient) {
				getCurrentLocation(requestPriority)
			} else {
				getCurrentLocationCompat(requestPriority, refreshAfterMillis)
			}
		// A duplicate of a fix already stored by `getCurrentLocation` is ignored, because
		// replacement needs a strictly newer time.
		updateLastLocation(listOfNotNull(fetched))
		return fetched
	}

	@SuppressLint("MissingPermission")
	suspend fun getCurrentLocationCompat(
		requestPriority: Int,
		refreshAfterMillis: Long?,
	): Location? {
		// Only the client-based paths remain past this check.
		if (useFusedClient) return null
		if (Build.VERSION.SDK_INT < 31) {
			// Before API 31, collect the first batch of updates and keep the newest fix.
			val request = LocationRequestConfig(0L, 0.0f, requestPriority, 0L, 1, refreshAfterMillis)
			val updates =
				if (useFusedClient) {
					emptyFlow<List<Location>>()
				} else {
					// The collector takes just the first batch, and `maxByOrNull(getTime)` keeps
					// its newest fix; an empty batch gives null.
					callbackFlow<List<Location>> { startLocationUpdates(this@FusedLocationRepository, request) }
				}
			return updates.firstOrNull()?.maxByOrNull(Location::getTime)
		}
		return try {
			val source = CancellationTokenSource()
			client.getCurrentLocation(requestPriority, source.token).await(source) as Location?
		} catch (exception: SecurityException) {
			null
		}
	}

	suspend fun getLastLocation(minimumAccuracyMeters: Long): Location? {
		// Tier one is the in-memory fix, if `freshOrNull` accepts it.
		lastLocation?.let { AppHelpers.freshOrNull(it, minimumAccuracyMeters) }?.let {
			return it
		}

		// Tier two reads every framework provider except "fused" and keeps the newest fix; a
		// failing provider, or a failure to list providers, is skipped rather than thrown.
		val frameworkLastLocation =
			runCatching {
					(platform.locationManager?.allProviders ?: emptyList())
						.minus("fused")
						.distinct()
						.mapNotNull { provider ->
							runCatching { platform.locationManager?.getLastKnownLocation(provider) }.getOrNull()
						}
				}
				.getOrNull()
				.orEmpty()
				.maxByOrNull(Location::getTime)
		frameworkLastLocation?.let { AppHelpers.freshOrNull(it, minimumAccuracyMeters) }?.let {
			updateLastLocation(listOf(it))
			return it
		}

		// Tier three asks the client, passing `minimumAccuracyMeters` as the first argument of
		// `awaitWithin`, with `TaskFallbacks.lastLocation` as the fallback.
		val fused =
			(client.lastLocation as com.google.android.gms.tasks.Task<Location>).awaitWithin(minimumAccuracyMeters, TaskFallbacks.lastLocation)
				?.let { AppHelpers.freshOrNull(it, minimumAccuracyMeters) }
		updateLastLocation(listOfNotNull(fused))
		return fused
	}

	private fun startLocationUpdates(
		request: LocationRequestConfig,
		intent: PendingIntent,
	) {
		val provider = getProviderForPriority(request.priority)
		// A null or blank provider means nothing is registered and the call returns silently.
		if (provider.isNullOrBlank()) return
		platform.locationManager?.requestLocationUpdates(
			provider,
			request.intervalMillis,
			request.smallestDisplacement,
			intent,
		)
	}

	fun getProviderForPriority(priority: Int): String? {
		return platform.let { manager ->
			when (priority) {
				// Providers are tried in order of accuracy; for example, with "fused" disabled and
				// "gps" enabled, high accuracy resolves to "gps".
				Priority.PRIORITY_HIGH_ACCURACY ->
					manager.takeIf { it.isProviderEnabled("fused") }?.let { "fused" }
						?: manager.takeIf { it.isProviderEnabled("gps") }?.let { "gps" }
						?: manager.takeIf { it.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER) }?.let { "network" }
						?: manager.takeIf { it.isProviderEnabled("passive") }?.let { "passive" }
				// Balanced and low power skip the satellite providers and use "network", falling
				// back to "passive".
				Priority.PRIORITY_BALANCED_POWER_ACCURACY,
				Priority.PRIORITY_LOW_POWER ->
					manager.takeIf { it.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER) }?.let { "network" }
						?: manager.takeIf { it.isProviderEnabled("passive") }?.let { "passive" }
				Priority.PRIORITY_PASSIVE -> manager.takeIf { it.isProviderEnabled("passive") }?.let { "passive" }
				else -> null
			}
		}
	}

	/**
	 * Synchronized so concurrent callers cannot replace a newer fix with an older one between the
	 * read and the write.
	 */
	@Synchronized
	private fun updateLastLocation(locations: List<Location>) {
		val newest = locations.maxByOrNull(Location::getTime) ?: return
		val current = lastLocation
		// Fixes with a time equal to or older than the stored one are ignored.
		if (current == null || newest.time > current.time) {
			lastLocation = newest
		}
	}
}
