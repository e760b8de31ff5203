/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * Media3's converter of a value to a Bundle.
 */
package bundling

import android.os.Bundle

/** Stand-in for the converter of [kind]. */
class BundleConverter(kind: Int) {
    fun apply(value: Any?): Bundle =
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}
