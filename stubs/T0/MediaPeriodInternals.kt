// Compile-time stand-ins for ExoPlayer 2's progressive media period and its per-track sample
// holder (private state) under the obfuscated names that app/dispatch/TaggedHolder.kt's sample
// stream case reads. The app never constructs that TaggedHolder: nothing here runs.
package T0

import java.io.IOException

/** Stand-in for the media period. */
class r_2 {
    val s: Boolean get() = unreachable()
    val g: Array<Any?> get() = unreachable()
    val n: IOException? get() = unreachable()
}

/** Stand-in for one track's sample queue holder. */
class q_2 {
    val c: X0.S_2 get() = unreachable()
    val d: Boolean get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
