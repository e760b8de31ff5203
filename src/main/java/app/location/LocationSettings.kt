package app.location

/**
 * Settings built from stored [values] in the order of [GeoSettings]' fields; a value that is
 * missing or null counts as 0, so such settings are stale at once and throttle nothing.
 */
class LocationSettings(vararg values: Long?) : GeoSettings(
    values.getOrNull(0) ?: 0L,
    values.getOrNull(1) ?: 0L,
    values.getOrNull(2) ?: 0L,
    values.getOrNull(3) ?: 0L,
    values.getOrNull(4) ?: 0L,
)
