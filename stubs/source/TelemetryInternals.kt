/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * A function of Play Billing's internals (DataSource) and a releasable player part (Releasable).
 */
package source

/** Stand-in for a function of a value. */
interface DataSource {
    fun apply(value: Any?): Any?
}

/** Stand-in for a part that can be stopped. */
interface Releasable {
    fun stop()
}
