package app.diag

import android.app.Application
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock
import reporting.EventReporter

/**
 * Builds a video test's ExoPlayer: its buffering from the buffer array, and for adaptive videos
 * its track selection, tallest video and initial bitrate estimates from the adaptive
 * configuration. The player runs on the thread that builds it ([looper] when that has none).
 */
class ExoPlayerBuilder(
    @JvmField val context: Application,
    @JvmField val looper: Looper,
    @JvmField val eventReporter: EventReporter,
    @JvmField val exoPlayerVersionChecker: DateTimeRepository,
    @JvmField val exoPlayerDeviceChecker: DateTimeRepository,
) {
    /**
     * [buffer]: min buffer, max buffer, buffer for playback and for playback after a rebuffer, in
     * ms. With [networkTypeObserver] (bandwidth meter mode 3) the estimate starts over when the
     * network type changes.
     */
    fun build(buffer: IntArray, adaptive: AdaptiveConfig?, networkTypeObserver: NetworkTypeObserver?): ExoPlayer {
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(buffer[0], buffer[1], buffer[2], buffer[3])
            .build()
        val trackSelector = if (adaptive == null) DefaultTrackSelector(context) else DefaultTrackSelector(context,
            AdaptiveTrackSelection.Factory(adaptive.minDurationForQualityIncreaseMs,
                adaptive.maxDurationForQualityDecreaseMs, adaptive.minDurationToRetainAfterDiscardMs,
                adaptive.bandwidthFraction, adaptive.bufferedFractionToLiveEdgeForQualityIncrease, Clock.DEFAULT))
        val meter = DefaultBandwidthMeter.Builder(context)
        if (adaptive != null) {
            val parameters = trackSelector.buildUponParameters()
            if (adaptive.maxVideoHeight > 0) parameters.setMaxVideoSize(Int.MAX_VALUE, adaptive.maxVideoHeight)
            if (adaptive.ignoreDeviceScreenResolution) parameters.clearViewportSizeConstraints()
            trackSelector.setParameters(parameters)
            meter.setInitialBitrateEstimate(C.NETWORK_TYPE_UNKNOWN, adaptive.initialBitrateUnknown)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_OFFLINE, adaptive.initialBitrateOffline)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_WIFI, adaptive.initialBitrateWifi)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_2G, adaptive.initialBitrate2g)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_3G, adaptive.initialBitrate3g)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_4G, adaptive.initialBitrate4g)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_CELLULAR_UNKNOWN, adaptive.initialBitrateCellularUnknown)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_ETHERNET, adaptive.initialBitrateEthernet)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_OTHER, adaptive.initialBitrateOther)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_5G_SA, adaptive.initialBitrate5gSa)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_5G_NSA, adaptive.initialBitrate5gNsa)
        }
        meter.setResetOnNetworkTypeChange(networkTypeObserver != null)
        return ExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setLoadControl(loadControl)
            .setTrackSelector(trackSelector)
            .setBandwidthMeter(meter.build())
            .setLooper(Looper.myLooper() ?: looper)
            .build()
    }
}
