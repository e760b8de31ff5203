// Compile-time stand-in for Okio's offset and count check, under the name app/media3/MediaUtils.kt's
// fromByteArray uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package w2

object r_2 {
    @JvmStatic
    fun e(size: Long, offset: Long, byteCount: Long): Unit =
        throw UnsupportedOperationException("Okio internal: not reachable from the app")
}
