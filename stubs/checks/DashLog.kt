// Compile-time stand-in for Media3's argument assertion under the name that
// app/media/AdCueTimeline.java (a copy of Media3's cue resolver, which the app never constructs)
// uses: nothing here runs.
package checks

/** Stand-in for the assertions. */
object DashLog {
    @JvmStatic
    fun checkArgument(expression: Boolean): Unit =
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}
