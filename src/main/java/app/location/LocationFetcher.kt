/*
 * Sends one location to the TrafficRecord obtained from the context, suspending until sendLocation
 * returns.
 */
package app.location

import android.content.Context
import android.location.Location

class LocationFetcher(private val context: Context) {
    suspend operator fun invoke(location: Location) {
        TrafficRecord.get(context).sendLocation(location)
    }
}
