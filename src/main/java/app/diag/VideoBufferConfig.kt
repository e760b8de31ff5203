package app.diag

/**
 * The video player's buffering and bandwidth settings. The SDK's defaults (10000, 25000, 25000, ..., 2000)
 * only meet the player's rule (both playback buffers at most the minimum, the minimum at most the
 * maximum) in this order.
 */
data class VideoBufferConfig(
    val bufferForPlaybackAfterRebufferMs: Int,
    val minBufferMs: Int,
    val maxBufferMs: Int,
    val bandwidthFraction: Float,
    val initialBitrateEstimate: Long,
    val bufferForPlaybackMs: Int,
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
