package app.geo

/**
 * A device position in degrees, as the location provider hands it to be saved.
 */
data class LocationData(val latitude: Double, val longitude: Double)
