package app.diag

/**
 * The settings of one video test: the chosen [VideoConfigItem]'s fields, the test length and the
 * timeouts in milliseconds (a global timeout of 0 or less is not armed).
 */
data class VideoTestConfig(
    val probability: Int,
    val url: String?,
    val resource: String,
    val quality: String,
    val testLength: Long,
    val globalTimeout: Long,
    val initialisationTimeout: Int,
    val bufferingTimeout: Int,
    val seekingTimeout: Int,
    val videoInfoRequestTimeout: Int,
    val liveTestEnabled: Boolean,
    val youtubeParserVersion: Int,
    val qualityConfig: String?,
    val ignoreScreenResolutionProbability: Int,
)
