package app.location

/** A place on Earth, in degrees. */
data class LocationData(val latitude: Double, val longitude: Double)
