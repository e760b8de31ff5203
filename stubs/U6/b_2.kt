// Compile-time stand-in for Glide's ByteBufferUtil.toFile, under the name app/media3/MediaUtils.kt's
// GIF encoder uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package U6

import java.io.File
import java.nio.ByteBuffer

object b_2 {
    @JvmStatic
    fun b(buffer: ByteBuffer, file: File): Unit =
        throw UnsupportedOperationException("Glide internal: not reachable from the app")
}
