// Compile-time stand-in for kotlinx.serialization's char array pool (an internal object) under the
// obfuscated name and fields that app/dispatch/TaggedHolder.kt's recycleBuffer uses. The app never
// constructs that TaggedHolder: nothing here runs.
package Be

/** Stand-in; see the top of this file. */
object d_2 {
    @JvmStatic
    val a: Any get() = unreachable()

    @JvmStatic
    val b: ArrayDeque<CharArray> get() = unreachable()

    @JvmStatic
    var c: Int
        get() = unreachable()
        set(value) = unreachable()

    @JvmStatic
    val d: Int get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlinx.serialization internal: not reachable from the app")
