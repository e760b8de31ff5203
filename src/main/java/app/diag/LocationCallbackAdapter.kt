package app.diag

import com.google.android.gms.location.LocationResult

/**
 * Hands each batch of fused-provider positions to [listener]. Type 2 passes the batch as a List.
 */
class LocationCallbackAdapter(private val listener: (Any?) -> Unit, private val type: Int) : V6_2() {
    override fun onLocationResult(result: LocationResult) {
        when (type) {
            2 -> listener(result.locations)
            else -> listener(result.lastLocation)
        }
    }
}
