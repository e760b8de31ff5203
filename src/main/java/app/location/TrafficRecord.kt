package app.location

import android.content.Context
import android.location.Location

/** The geo-truth service of the process, as LocationFetcher hands it locations. */
object TrafficRecord {
    /** The one service of the process ([GtDatabaseProvider.get]). */
    @JvmStatic
    fun get(context: Context): GeoTruthService = GtDatabaseProvider.INSTANCE.get(context)
}

/** Hands [location] to this service ([GeoTruthService.onLocation]). */
suspend fun GeoTruthService.sendLocation(location: Location) {
    onLocation(location)
}
