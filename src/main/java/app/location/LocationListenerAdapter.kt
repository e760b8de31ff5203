package app.location

import android.location.Location
import android.location.LocationListener

/**
 * The framework LocationListener that hands each position to [listener].
 */
class LocationListenerAdapter(private val listener: (Any?) -> Unit) : LocationListener {
    override fun onLocationChanged(location: Location) {
        listener(location)
    }
}
