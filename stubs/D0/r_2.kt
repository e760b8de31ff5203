// Compile-time stand-in for ExoPlayer's default clock, under the name app/media3/MediaUtils.kt's
// track selection passes;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package D0

object r_2 {
    @JvmStatic
    val a: Any get() = throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
}
