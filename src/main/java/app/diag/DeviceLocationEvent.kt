package app.diag

/**
 * A device location fix as the diagnostics SDK stores it. The defaults describe "no fix": 0.0
 * coordinates, provider "saved", the three times -1, no satellites, not mocked.
 */
data class DeviceLocationEvent(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val provider: String = "saved",
    val elapsedRealTimeMillis: Long = -1L,
    val receiveTime: Long = -1L,
    val utcTime: Long = -1L,
    val altitude: Double = 0.0,
    val speed: Float = 0.0f,
    val bearing: Float = 0.0f,
    val accuracy: Float = 0.0f,
    val satelliteCount: Int = 0,
    val isFromMockProvider: Boolean = false,
    val mslAltitudeMeters: Double? = null,
    val mslAltitudeAccuracyMeters: Float? = null,
    val altitudeAccuracyMeters: Float? = null,
) {
    /** A real fix: coordinates in range and not the 0.0, 0.0 of "no fix". */
    fun isValid(): Boolean =
        latitude in -90.0..90.0 && longitude in -180.0..180.0 && !(latitude == 0.0 && longitude == 0.0)

    /**
     * A real fix received no longer ago than [config]'s freshness time. [compatUtils] is the SDK's
     * utilities the check is handed.
     */
    fun isRecent(compatUtils: CompatUtils, config: LocationConfig): Boolean =
        isValid() && receiveTime > 0L && System.currentTimeMillis() - receiveTime <= config.freshnessTimeInMillis
}
