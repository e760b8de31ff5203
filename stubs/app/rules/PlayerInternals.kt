// Compile-time stand-ins for ExoPlayer's player, its analytics bridge, listener holder, renderer
// stream controller and decoder reuse evaluation, under the names app/dispatch2/DispatchRunnable.kt's
// kinds 3, 4 and 8 use;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package app.rules

import analytics.AnalyticsCollector

/** Stand-in for the player's analytics bridge. */
class PlayerBridge private constructor() {
    val analyticsCollector: AnalyticsCollector get() = unreachable()
}

/** Stand-in for the player. */
class PlayerImpl private constructor() {
    val analyticsCollector: AnalyticsCollector get() = unreachable()

    fun currentTimeline(): Any? = unreachable()
}

/** Stand-in for the holder of the player a renderer reports to. */
class PodcastRepositoryHolder private constructor() {
    val player: PlayerImpl get() = unreachable()
}

/** Stand-in for a decoder reuse evaluation. */
class ReuseEvaluation private constructor()

/** Stand-in for the controller whose event listener takes DRM errors. */
class StreamController private constructor() {
    val eventListener: Any? get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
