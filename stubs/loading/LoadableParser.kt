/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * ExoPlayer's parser of a loadable (its nullable-result form).
 */
package loading

import android.net.Uri
import java.io.InputStream

/** Stand-in for the parser of a loaded stream. */
interface LoadableParser {
    fun parse(uri: Uri, inputStream: InputStream): Any?
}
