package app.callbacks

import app.diag.LocationPlatform
import app.location.FusedLocationApi
import app.location.FusedLocationRepository

// The names the callbacks read on the location source.

/** The fused location provider; the same as [FusedLocationRepository.client]. */
val FusedLocationRepository.fusedClient: FusedLocationApi get() = client

/** The platform's location service; the same as [FusedLocationRepository.platform]. */
val FusedLocationRepository.platformProvider: LocationPlatform get() = platform
