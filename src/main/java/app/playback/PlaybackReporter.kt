package app.playback

import app.db.entity.Stream
import app.media2.Playable

/**
 * The report of the current play: the playable and the stream tried for it ([wrapper]), both null
 * until a play is recorded ([start]) and again once it is cancelled.
 */
class PlaybackReporter {
    @Volatile
    var playable: Playable? = null

    @Volatile
    var wrapper: StreamReport? = null

    /** Starts the report of a play of [playable] on [stream] (null for an episode's own URL). */
    fun start(playable: Playable, stream: Stream?) {
        wrapper = StreamReport(stream)
        this.playable = playable
    }

    /** Drops the report of the play that ends, before playback restarts. */
    fun cancelPlayEndReport() {
        playable = null
        wrapper = null
    }

    /** The same as [cancelPlayEndReport]: the player errors noted on the report are dropped with it. */
    fun reset() = cancelPlayEndReport()

    /** Notes on the report of [playable]'s play that it failed with [error]. */
    fun reportPlayStart(playable: Playable, wrapper: StreamReport, error: String) {
        if (this.playable == playable) {
            wrapper.error = error
        }
    }
}

/** What a play of one stream came to: whether it loaded, when (ms), and the error it failed with. */
class StreamReport(val stream: Stream?) {
    @Volatile
    var isLoaded = false

    @Volatile
    var lastChecked: Long? = null

    @Volatile
    var error: String? = null

    fun setIsLoaded(loaded: Boolean) {
        isLoaded = loaded
    }
}
