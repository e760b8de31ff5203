// Compile-time stand-ins for Glide's GIF drawable, its state, frame loader and decoder buffer,
// which app/media/ByteBufferCopier.java's kind 1 (a copy of Glide's GIF-to-bytes transcoder, which
// the app never constructs) reads: nothing here runs.
package gif

import java.nio.ByteBuffer

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Glide internal: not reachable from the app")

/** Stand-in for a GIF drawable. */
class GifResource private constructor() {
    @JvmField val holder: GifHolder? = null

    init {
        unreachable()
    }
}

/** Stand-in for a GIF drawable's constant state. */
class GifHolder private constructor() {
    @JvmField val state: Any? = null

    init {
        unreachable()
    }
}

/** Stand-in for a GIF's frame loader. */
class GifState private constructor() {
    @JvmField val frame: GifFrame? = null

    init {
        unreachable()
    }
}

/** Stand-in for a GIF's decoder and its data. */
class GifFrame private constructor() {
    @JvmField val buffer: ByteBuffer? = null

    init {
        unreachable()
    }
}
