package app.volume

import java.util.Date

/**
 * In-memory model of a volume change.
 */
data class VolumeChange(
    val startDate: Date,
    val startVolume: Float,
    val endVolume: Float,
)
