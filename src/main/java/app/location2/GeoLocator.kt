package app.location2

/**
 * A saved position and where it came from.
 */
data class GeoLocator(val latitude: Double, val longitude: Double, val source: LocationSource)
