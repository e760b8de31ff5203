/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * ExoPlayer's trace sections, handed on to the served TraceUtil.
 */
package media

import com.google.android.exoplayer2.util.TraceUtil

/** ExoPlayer's trace sections under the name the code uses. */
object Tracing {
    @JvmStatic
    fun beginSection(sectionName: String) = TraceUtil.beginSection(sectionName)

    @JvmStatic
    fun endSection() = TraceUtil.endSection()
}
