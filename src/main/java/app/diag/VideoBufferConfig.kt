package app.diag

/**
 * The video player's buffering and bandwidth settings.
 */
data class VideoBufferConfig(
    val minBufferMs: Int,
    val maxBufferMs: Int,
    val bufferForPlaybackMs: Int,
    val bandwidthFraction: Float,
    val initialBitrateEstimate: Long,
    val bufferForPlaybackAfterRebufferMs: Int,
    val targetBufferBytes: Int,
    val initialBitrateWifi: Long,
    val initialBitrate2g: Long,
    val initialBitrate3g: Long,
    val initialBitrate4g: Long,
    val initialBitrate5g: Long,
    val initialBitrate5gNsa: Long,
    val initialBitrateEthernet: Long,
    val initialBitrateOther: Long,
    val liveTargetOffsetMs: Long,
    val liveMinOffsetMs: Long,
    val liveMaxOffsetMs: Long,
    val liveSpeedControlEnabled: Boolean,
    val liveMinPlaybackSpeed: Float,
    val liveMaxPlaybackSpeed: Float,
)
