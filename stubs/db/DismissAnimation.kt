// Compile-time stand-ins for a swipe-to-dismiss listener (its view and animation time) and its
// collapse listeners, which app/animation/DispatchingAnimatorListener.kt's kind 1 uses;
// the app never constructs app/animation/DispatchingAnimatorListener.kt, whose cases copy library
// animator listeners: nothing here runs.
package db

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Stand-in for the dismiss listener. */
class FrameOutput private constructor() {
    val view: View get() = unreachable()
    val animationDuration: Long get() = unreachable()
}

/** Stand-in for the listener told when the collapse ends. */
class ExpandListener(output: FrameOutput, layoutParams: ViewGroup.LayoutParams, height: Int) :
    AnimatorListenerAdapter() {
    init {
        unreachable()
    }
}

/** Stand-in for the listener that applies each collapse step. */
class UpdateListener(output: FrameOutput, layoutParams: ViewGroup.LayoutParams) :
    ValueAnimator.AnimatorUpdateListener {
    init {
        unreachable()
    }

    override fun onAnimationUpdate(animation: ValueAnimator): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
