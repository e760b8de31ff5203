/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * Media3's synchronous codec adapter factory, as the existing codec stand-ins give it: its
 * configuration, its adapter and the adapter's (private) constructor, ConfigFailure.
 */
package codec

import adapter.AsyncCodecAdapter
import android.media.MediaCodec

typealias CodecConfiguration = CodecConfig
typealias CodecAdapter = AsyncCodecAdapter

/** Stand-in for the adapter's constructor over a started [codec]. */
fun ConfigFailure(codec: MediaCodec, kind: Int): AsyncCodecAdapter =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")
