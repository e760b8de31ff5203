package models

/**
 * One stored volume change for the statistics sync: when it started and the volume before and
 * after.
 */
data class VolumeChange(val id: Long?, val startDate: String?, val startVolume: Float, val endVolume: Float)
