// Compile-time stand-in for Lottie's path trimming helper, which app/drawing/ParamList.kt's
// drawPath (a copy of Lottie's compound trim path content, which the app never constructs)
// calls: nothing here runs.
package rendering

import android.graphics.Path

/** Stand-in for the path trimming helper. */
object PathRenderer {
    val config: Any? get() = unreachable()

    fun render(path: Path, start: Float, end: Float, offset: Float): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Lottie internal: not reachable from the app")
