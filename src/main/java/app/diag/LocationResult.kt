package app.diag

import org.json.JSONObject

/**
 * A location as a connection record keeps it. Absent values are null and left out of
 * [toJsonString].
 */
data class LocationResult(
    val altitude: Double?,
    val latitude: Double?,
    val longitude: Double?,
    val accuracy: Double?,
    val age: Long?,
    val mocking: Boolean?,
    val speed: Double?,
    val time: Long?,
    val provider: String?,
    val mslAltitude: Double?,
    val mslAltitudeAccuracy: Float?,
    val altitudeAccuracy: Float?,
) {
    /** The JSON text with the keys that MetricsMapper reads back. */
    fun toJsonString(): String = JSONObject().apply {
        altitude?.let { put("altitude", it) }
        latitude?.let { put("latitude", it) }
        longitude?.let { put("longitude", it) }
        accuracy?.let { put("accuracy", it) }
        age?.let { put("age", it) }
        mocking?.let { put("mocking_enabled", it) }
        speed?.let { put("speed", it) }
        time?.let { put("time", it) }
        provider?.let { put("provider", it) }
        mslAltitude?.let { put("msl_altitude_meters", it) }
        mslAltitudeAccuracy?.let { put("msl_altitude_accuracy_meters", it.toDouble()) }
        altitudeAccuracy?.let { put("altitude_accuracy_meters", it.toDouble()) }
    }.toString()
}
