package app.ads.configuration

/**
 * How precise a paid ad value is, as the ad network reports it (0 to 3).
 */
enum class AdValuePrecision {
    UNKNOWN,
    ESTIMATED,
    PUBLISHER_PROVIDED,
    PRECISE,
}
