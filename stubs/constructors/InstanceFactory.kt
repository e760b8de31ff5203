/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * Gson's object constructor: the served Gson's own.
 */
package constructors

typealias InstanceFactory = com.google.gson.internal.ObjectConstructor<Any>
