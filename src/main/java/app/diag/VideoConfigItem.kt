package app.diag

/**
 * One video a test may play, picked with a chance of [probability] out of 100: its URL, the
 * platform's [resource] id, the requested [quality] and its quality settings, and the chance (0 to
 * 100; other values keep the configured flag) of ignoring the screen resolution.
 */
data class VideoConfigItem(
    val probability: Int,
    val url: String?,
    val resource: String,
    val quality: String,
    val qualityConfig: String?,
    val ignoreScreenResolutionProbability: Int,
)
