// Compile-time stand-ins for Glide's video decoder initializer (`z_2`) and its ByteBuffer media data
// source (`y_2`), under the names app/media3/MediaUtils.kt uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package H6

import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import java.nio.ByteBuffer

/** Stand-in for the initializer. */
interface z_2 {
    fun t(retriever: MediaMetadataRetriever, o: Any?)
}

/** Stand-in for the media data source over [buffer]. */
class y_2(buffer: ByteBuffer) : MediaDataSource() {
    init {
        unreachable()
    }

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int = unreachable()

    override fun getSize(): Long = unreachable()

    override fun close(): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Glide internal: not reachable from the app")
