// Compile-time stand-in for the Kotlin array copy under the name app/media3/MediaUtils.kt's
// fromByteArray uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package Md

object i_2 {
    @JvmStatic
    fun J(fromIndex: Int, toIndex: Int, array: ByteArray): ByteArray =
        throw UnsupportedOperationException("library internal: not reachable from the app")
}
