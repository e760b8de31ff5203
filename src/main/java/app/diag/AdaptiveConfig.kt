package app.diag

import java.io.Serializable

/**
 * The adaptive track selection and bandwidth meter settings of an adaptive video test: the
 * selection's durations and fractions, the tallest video allowed, the bandwidth meter mode (3 adds
 * a network type observer), and the initial bitrate estimate for each network type. It travels to
 * the player thread in a bundle.
 */
data class AdaptiveConfig(
    val minDurationForQualityIncreaseMs: Int,
    val maxDurationForQualityDecreaseMs: Int,
    val minDurationToRetainAfterDiscardMs: Int,
    val bandwidthFraction: Float,
    val minTimeBetweenBufferReevaluationMs: Long,
    val maxVideoHeight: Int,
    val bandwidthMeterMode: Int,
    val initialBitrateUnknown: Long,
    val initialBitrateOffline: Long,
    val initialBitrateWifi: Long,
    val initialBitrate2g: Long,
    val initialBitrate3g: Long,
    val initialBitrate4g: Long,
    val initialBitrateCellularUnknown: Long,
    val initialBitrateEthernet: Long,
    val initialBitrateOther: Long,
    val initialBitrate5gSa: Long,
    val initialBitrate5gNsa: Long,
    val ignoreDeviceScreenResolution: Boolean,
    val bufferedFractionToLiveEdgeForQualityIncrease: Float,
    val playbackSpeedFraction: Float,
) : Serializable
