/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * kotlinx.serialization's class reference of a contextual serializer: a Kotlin class.
 */
package typing

typealias ClassRef = kotlin.reflect.KClass<*>
