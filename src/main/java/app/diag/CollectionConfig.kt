package app.diag

/**
 * Data collection timing and its [settings].
 */
data class CollectionConfig(
    val initialDelayMillis: Long,
    val intervalMillis: Long,
    val settings: CollectionSettings,
)
