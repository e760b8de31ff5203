package app.diag

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection

/** The videos a test picks from. */
val VideoConfig.items: List<VideoConfigItem> get() = videos

/** The URL format of a YouTube video's info page (with the video id). */
val VideoConfig.youtubeUrlFormat: String get() = videoInfoUrl

/** The pattern that finds the player response in a YouTube page. */
val VideoConfig.youtubeParserConfig: String get() = playerResponsePattern

/** The client that asks YouTube's player endpoint. */
val VideoConfig.youtubeClientInfo: YoutubeClientConfig get() = youtubeClient

/** Where YouTube's consent form is answered. */
val VideoConfig.youtubeApiUrl: String get() = consentUrl

/** The pattern of the consent form's hidden fields (name, value). */
val VideoConfig.youtubeAuthConfig: String get() = consentFormPattern

/** The SDK's endpoint that resolves adaptive and live videos. */
val VideoConfig.remoteUrlEndpoint: String get() = manifestUrl

val VideoConfig.minBufferMs: Int get() = bufferConfig.minBufferMs

val VideoConfig.maxBufferMs: Int get() = bufferConfig.maxBufferMs

val VideoConfig.bufferForPlaybackMs: Int get() = bufferConfig.bufferForPlaybackMs

val VideoConfig.bufferForPlaybackAfterRebufferMs: Int get() = bufferConfig.bufferForPlaybackAfterRebufferMs

/**
 * The adaptive settings of the config's bandwidth fraction and initial bitrate estimates (the
 * general estimate where the config has none for a network type); ExoPlayer's defaults where the
 * config has no value: no video height limit, bandwidth meter mode 0, the screen resolution kept.
 */
val VideoConfig.adaptiveConfig: AdaptiveConfig
    get() = bufferConfig.let {
        AdaptiveConfig(AdaptiveTrackSelection.DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
            AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
            AdaptiveTrackSelection.DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS, it.bandwidthFraction, 2000L, 0, 0,
            it.initialBitrateEstimate, it.initialBitrateEstimate, it.initialBitrateWifi, it.initialBitrate2g,
            it.initialBitrate3g, it.initialBitrate4g, it.initialBitrateEstimate, it.initialBitrateEthernet,
            it.initialBitrateOther, it.initialBitrate5g, it.initialBitrate5gNsa, false,
            AdaptiveTrackSelection.DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE, 1.0f)
    }
