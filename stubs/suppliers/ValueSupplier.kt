/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * Guava's supplier: the served Guava's own.
 */
package suppliers

typealias ValueSupplier = com.google.common.base.Supplier<Any>
