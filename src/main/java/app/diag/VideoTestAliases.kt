package app.diag

import app.json.MultiTaskHolder

/** The video test, under the name the video job uses for its statics. */
typealias VideoTest = Player

/** The video test on ExoPlayer, under the name the video job uses. */
typealias ExoPlayerVideoTest = ExoPlayerWrapper

/** Tells whether a video URL is a live stream, under the name the video job uses. */
typealias LiveVideoChecker = LiveChecker

/** YouTube's page parser, which finds the player response by a script pattern. */
typealias YoutubeScriptParser = YoutubeHtmlParser

/**
 * The SDK's merged utility class, under the name the video job uses: kind 9 parses YouTube's
 * streaming data, kind 10 checks whether a stream is live, and its statics check the ExoPlayer
 * modules.
 */
typealias DateTimeRepository = CompatUtils

/** A live check of YouTube's streams ([CompatUtils] kind 10, as for Twitch). */
typealias YoutubeLiveVideoChecker = CompatUtils

/** Whether the class [className] is on the class path. */
fun CompatUtils.Companion.isClassAvailable(className: String): Boolean = hasClass(className)

/** The ExoPlayer version of the DASH module: the player's, when the module is there. */
fun CompatUtils.Companion.exoPlayerDashVersion(): String? =
    if (hasClass("com.google.android.exoplayer2.source.dash.DashMediaSource")) exoplayerVersion else null

/** The ExoPlayer version of the HLS module: the player's, when the module is there. */
fun CompatUtils.Companion.exoPlayerHlsVersion(): String? =
    if (hasClass("com.google.android.exoplayer2.source.hls.HlsMediaSource")) exoplayerVersion else null

/** The version of the media library [library] (the video job's provider asks it), when it is there. */
fun MultiTaskHolder.versionOf(library: Library): String? =
    if (player.PlatformChecker.isAvailable(library)) CompatUtils.exoplayerVersion else null
