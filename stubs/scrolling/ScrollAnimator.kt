// Compile-time stand-in for AndroidX core's AutoScrollHelper scroll run and its clamped scroller
// (private inner classes). Only app/dispatch/DispatchRunnable.kt kind 20 uses it, and the app never
// constructs that kind: nothing here runs.
package scrolling

import android.view.View
import android.widget.ListView

/** Stand-in; see the top of this file. */
class ScrollAnimator {
    var animating: Boolean
        get() = unreachable()
        set(value) = unreachable()
    var needsReset: Boolean
        get() = unreachable()
        set(value) = unreachable()
    var needsCancel: Boolean
        get() = unreachable()
        set(value) = unreachable()
    val scroller: Scroller get() = unreachable()
    val targetView: View get() = unreachable()
    val listView: ListView get() = unreachable()

    fun shouldAnimate(): Boolean = unreachable()

    /** Stand-in for the clamped scroller. */
    class Scroller {
        var startTime: Long
            get() = unreachable()
            set(value) = unreachable()
        var stopTime: Long
            get() = unreachable()
            set(value) = unreachable()
        var deltaTime: Long
            get() = unreachable()
            set(value) = unreachable()
        var stopValue: Float
            get() = unreachable()
            set(value) = unreachable()
        val rampDownDuration: Int get() = unreachable()
        val targetVelocity: Float get() = unreachable()

        fun valueAt(time: Long): Float = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("AndroidX core internal: not reachable from the app")
