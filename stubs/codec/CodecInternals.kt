// Compile-time stand-ins for Media3's asynchronous codec adapter factory, its configuration, input
// buffer queues and the threads it runs on (package-private in media3-exoplayer), as
// app/rules/ServiceHelper.kt's createAdapter (its kind 3) uses them. The app never constructs that
// kind: nothing here runs.
package codec

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.HandlerThread
import android.view.Surface
import adapter.AsyncCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import base.Provider
import java.io.IOException

/** Stand-in for the codec adapter factory. */
interface CodecAdapterFactory {
    @Throws(IOException::class)
    fun createAdapter(config: CodecConfig): AsyncCodecAdapter
}

/** Stand-in for the adapter's configuration. */
class CodecConfig {
    val codecInfo: MediaCodecInfo get() = unreachable()
    val format: Format get() = unreachable()
    val mediaFormat: MediaFormat? get() = unreachable()
    val surface: Surface? get() = unreachable()
    val crypto: MediaCrypto? get() = unreachable()

    /** Stand-in for the configured format. */
    class Format {
        val m: String? get() = unreachable()
    }
}

/** Stand-in for the codec's input buffer queue. */
interface BufferQueue

/** Stand-in for the queue that feeds the codec from its own thread. */
class AsyncBufferQueue(codec: MediaCodec, thread: HandlerThread) : BufferQueue {
    init {
        unreachable()
    }
}

/** Stand-in for the supplier of the callback and queueing threads. */
class ThreadSupplier(trackType: Int, kind: Int) : Provider<HandlerThread> {
    override fun get(): HandlerThread = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")
