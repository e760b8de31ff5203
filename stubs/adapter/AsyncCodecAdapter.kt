// Compile-time stand-in for Media3's AsynchronousMediaCodecAdapter (package-private in
// media3-exoplayer), as app/rules/ServiceHelper.kt's createAdapter (its kind 3) uses it. The app
// never constructs that kind: nothing here runs.
package adapter

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.HandlerThread
import android.view.Surface
import codec.BufferQueue

/** Stand-in; see the top of this file. */
class AsyncCodecAdapter(codec: MediaCodec, callbackThread: HandlerThread, bufferQueue: BufferQueue) {
    init {
        unreachable()
    }

    fun release(): Unit = unreachable()

    companion object {
        @JvmStatic
        fun initialize(
            adapter: AsyncCodecAdapter,
            mediaFormat: MediaFormat?,
            surface: Surface?,
            crypto: MediaCrypto?,
            flags: Int
        ): Unit = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")
