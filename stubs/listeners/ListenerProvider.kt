/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * ExoPlayer's loader error thrower.
 */
package listeners

/** Stand-in for a part that throws its loader's error, if any. */
interface ListenerProvider {
    fun maybeThrowError()
}
