package app.config

import app.location2.LocationHelper
import app.media2.UserLocation

/**
 * The app-wide settings that lists and repositories are built over; the user's location for the
 * items' subtitles.
 */
object Config {

    /** The best known location (GPS first, then network), or null when there is none yet. */
    fun getUserLocation(): UserLocation? =
        LocationHelper.getBestLocation()?.let { UserLocation(it.latitude, it.longitude) }

    /** The location that subtitles are formatted for now; the same as [getUserLocation]. */
    fun currentFormatter(): UserLocation? = getUserLocation()
}
