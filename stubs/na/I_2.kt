// Compile-time stand-in for Guava's ImmutableList builder (`d` adds, `i` builds), under the name
// app/media3/MediaUtils.kt's selectTracks uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package na

class I_2 private constructor() {
    fun d(element: Any?): I_2 = unreachable()

    fun i(): List<Any?> = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Guava internal: not reachable from the app")
