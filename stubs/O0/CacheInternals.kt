// Compile-time stand-ins for a library's cache key and value types (`l`, `i_2`, `n_2`) and their
// factory (`o_2`), under the names app/media3/MediaUtils.kt uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package O0

/** Stand-in for a source. */
class l private constructor() {
    companion object {
        @JvmStatic
        val n: l get() = unreachable()
    }
}

/** Stand-in for a source's extra. */
class i_2 private constructor()

/** Stand-in for the value built from a source and its extra. */
class n_2(source: l, extra: i_2?) : b1.l() {
    init {
        unreachable()
    }
}

/** Stand-in for the factory. */
interface o_2 {
    fun c(): b1.l

    fun r(source: l, extra: i_2): b1.l
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
