package app.diag

/**
 * The video test: its timeouts, the videos to pick from, the info, consent and manifest URLs, the
 * YouTube client and page patterns, and the player's buffering.
 */
data class VideoConfig(
    val bufferingTimeout: Int,
    val seekingTimeout: Int,
    val initialisationTimeout: Int,
    val videoInfoRequestTimeout: Int,
    val testLength: Long,
    val globalTimeout: Long,
    val liveTestLength: Long,
    val liveGlobalTimeout: Long,
    val liveBufferingTimeout: Long,
    val videos: List<VideoConfigItem>,
    val testInterval: Long,
    val videoInfoUrl: String,
    val liveTestEnabled: Boolean,
    val youtubeParserVersion: Int,
    val youtubeClient: YoutubeClientConfig,
    val consentUrl: String,
    val playerResponsePattern: String,
    val consentFormPattern: String,
    val bufferConfig: VideoBufferConfig,
    val manifestUrl: String,
)
