package app.diag

import android.location.LocationManager

/**
 * The framework location service beside the fused provider; null when the device has none.
 */
class LocationPlatform(val locationManager: LocationManager?) {

    /** False when there is no location service or it can't answer. */
    fun isProviderEnabled(provider: String): Boolean =
        runCatching { locationManager?.isProviderEnabled(provider) }.getOrNull() ?: false
}
