// Compile-time stand-in for a library sliding panel restarted when its animation ends, which
// app/animation/DispatchingAnimatorListener.kt's kind 2 calls;
// the app never constructs app/animation/DispatchingAnimatorListener.kt, whose cases copy library
// animator listeners: nothing here runs.
package app.panel

import android.animation.Animator

/** Stand-in for the panel. */
class SlidingPanel private constructor() {
    val animator: Animator get() = unreachable()

    fun resetState(): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
