// Compile-time stand-ins for Media3's SNTP clock state and the DASH playback session that
// app/holder/TaggedHolder.kt's applyClockTime case (never constructed by the app) copies.
package clock

object ClockState {
    @JvmField
    val lock = Any()

    val hasTime: Boolean
        get() = throw UnsupportedOperationException("Media3 internal: not reachable from the app")

    val timeMs: Long
        get() = throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}
