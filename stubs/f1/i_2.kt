// Compile-time stand-in for ExoPlayer's extractor input that the ID3 peek case (kind 2) of
// com/google/ads/mediation/pangle/a_2.kt copies. The app never constructs that case: nothing here
// runs.
package f1

class i_2 {
    var h: Int
        get() = throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
        set(value) = throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")

    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean =
        throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")

    fun g(length: Int, allowEndOfInput: Boolean): Boolean =
        throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
}
