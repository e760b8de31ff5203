// Compile-time stand-ins for ExoPlayer's ID3 frame predicate (a_2) and decoder (b_2) that the ID3
// peek case (kind 2) of com/google/ads/mediation/pangle/a_2.kt copies. The app never constructs
// that case: nothing here runs.
package s1

import androidx.media3.common.Metadata

class a_2

class b_2(val predicate: a_2) {
    fun A(size: Int, data: ByteArray): Metadata? =
        throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
}
