// Compile-time stand-ins for ExoPlayer 2's sample stream and sample queue under the obfuscated
// names and members that app/dispatch/TaggedHolder.kt's sample stream case uses (the served
// exoplayer-core names them readData, isReady, skipData, read, getSkipCount and skip). The app never
// constructs that TaggedHolder: nothing here runs.
package X0

import com.google.android.exoplayer2.decoder.DecoderInputBuffer

/** Stand-in for ExoPlayer 2's SampleStream. */
interface T_2 {
    fun b(formatHolder: E2.e_2, buffer: DecoderInputBuffer, flags: Int): Int

    fun isReady(): Boolean

    fun maybeThrowError()

    fun skipData(positionUs: Long): Int
}

/** Stand-in for ExoPlayer 2's SampleQueue. */
class S_2 {
    fun y(formatHolder: E2.e_2, buffer: DecoderInputBuffer, flags: Int, loadingFinished: Boolean): Int = unreachable()

    fun t(loadingFinished: Boolean): Boolean = unreachable()

    fun q(timeUs: Long, allowEndOfQueue: Boolean): Int = unreachable()

    fun D(count: Int): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
