// Compile-time stand-in for Okio's hex digit decoder, under the name app/media3/MediaUtils.kt's
// decodeHex uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package Xe

object b_2 {
    @JvmStatic
    fun a(c: Char): Int = throw UnsupportedOperationException("Okio internal: not reachable from the app")
}
