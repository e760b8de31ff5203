package app.diag

/**
 * What a video test measured: its timings in milliseconds (-1 when the moment never came), the
 * stalls, the events and traffic as JSON, what was played from where and in which format, and how
 * the test ended ([finalState]). [loadingDuration] and [stallDuration] are in seconds.
 */
data class VideoResult(
    val timeToFirstFrame: Long,
    val initialBufferingTime: Long,
    val totalBufferingTime: Long,
    val bufferingCount: Int,
    val playingTime: Long,
    val testDuration: Long,
    val events: String,
    val trafficEvents: String,
    val platform: String,
    val `interface`: String,
    val resource: String,
    val bytesLoaded: Long,
    val isLive: Boolean,
    val requestedQuality: String,
    val isAdaptive: Boolean,
    val host: String?,
    val ip: String?,
    val bitrate: Int,
    val averageBitrate: Int,
    val mime: String?,
    val videoHeight: Int,
    val videoWidth: Int,
    val codec: String?,
    val profile: String?,
    val level: String?,
    val loadingDuration: Double,
    val stallRatio: Double,
    val stallDuration: Double,
    val droppedFrames: Int,
    val renderedFrames: Int,
    val qualityChangeCount: Int,
    val bufferingUpdatesEvents: String,
    val finalState: String,
    val resultTime: Long,
    val screenInfo: String?,
    val usedRemoteUrl: Boolean,
)
