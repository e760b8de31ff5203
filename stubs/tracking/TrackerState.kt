// Compile-time stand-in for ExoPlayer's media period queue tracker, under the name
// app/dispatch2/DispatchRunnable.kt's kind 3 uses;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package tracking

import collect.ImmutableList
import core.PeriodState
import core.SharedHandle
import source.MediaPeriodKey

/** Stand-in for the queue tracker. */
class TrackerState private constructor() {
    var store: Any?
        get() = unreachable()
        set(value) = unreachable()
    var playing: Any?
        get() = unreachable()
        set(value) = unreachable()
    var reading: Any?
        get() = unreachable()
        set(value) = unreachable()
    var current: Any?
        get() = unreachable()
        set(value) = unreachable()
    val base: Any? get() = unreachable()

    fun refresh(timeline: Any?): Unit = unreachable()

    companion object {
        @JvmStatic
        fun resolveCurrent(
            player: SharedHandle, queue: ImmutableList?, playing: MediaPeriodKey?, period: PeriodState?,
        ): MediaPeriodKey? = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
