// Compile-time stand-in for a stream URL transformer that app/transform/IdentityTransform.kt
// implements (a holder of library identity functions the app never constructs): nothing calls it.
package playback

/** Stand-in for a stream URL transformer. */
interface StreamUrlTransformer {
    fun transform(streamToPlay: String): String
}
