/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * Guava's hasher over a message digest.
 */
package hashing

import java.security.MessageDigest

/** Stand-in for a hasher over [digest]. */
class DigestHolder(@JvmField val digest: MessageDigest)
