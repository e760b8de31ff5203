package app.media2

/**
 * The user's position, latitude [lan] and longitude [lon], that item subtitles are made for.
 */
data class UserLocation(val lan: Double, val lon: Double) {
    /** The same as [lan]. */
    val latitude: Double get() = lan

    /** The same as [lon]. */
    val longitude: Double get() = lon
}
