// Compile-time stand-ins for Glide's GIF drawable state (`c_2`) and GIF decoder (`h_2`), under
// the names app/media3/MediaUtils.kt's GIF encoder reads;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package L6

import java.nio.ByteBuffer

/** Stand-in for the GIF drawable's state and its frame loader `b`. */
class c_2 private constructor() {
    val b: Loader get() = unreachable()

    /** Stand-in for the frame loader and its decoder `b`. */
    class Loader private constructor() {
        val b: Any? get() = unreachable()
    }
}

/** Stand-in for the GIF decoder and its header `a` with the raw data `d`. */
class h_2 private constructor() {
    val a: Header get() = unreachable()

    /** Stand-in for the decoder's data. */
    class Header private constructor() {
        val d: ByteBuffer get() = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
