/*
 * Picks one animator reaction by the integer dispatcher fixed at construction and casts target to
 * the type that branch expects, so a mismatched pair throws ClassCastException when the event
 * arrives. Most of the work happens on end: clearing animator references, chaining a collapse
 * animation, restarting a panel animator, invoking a lambda, notifying a drawer or restoring chip
 * tints. Dispatcher 5 also acts on start, and 6 on cancel. Any other event and dispatcher pair
 * falls back to the adapter's empty methods.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.chips.ChipItem
import app.drawable.ChipGroupHolder
import app.drawer.DrawerPanel
import app.graphics.DrawableTint
import app.panel.SlidingPanel
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import db.ExpandListener
import db.FrameOutput
import db.UpdateListener
import java.util.ArrayList

/**
 * [AnimatorListener] that forwards the calls to its parameter.
 */
internal class DispatchingAnimatorListener(
    private val target: Any,
    private val dispatcher: Int
) : AnimatorListenerAdapter() {

    /**
     * Only dispatcher 6 handles cancel, clearing the same two fields as the end fallback, so a
     * canceled animation leaves the layout as a finished one would.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (dispatcher) {
            6 -> {
                val layout = target as ActionBarOverlayLayout
                layout.mCurrentActionBarTopAnimator = null
                layout.mAnimatingForFling = false
            }
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }

    /**
     * Dispatchers 0 to 5 have their own branches; any other value, 6 included, takes the else
     * branch.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (dispatcher) {
            0 -> {
                (target as HideBottomViewOnScrollBehavior<*>).currentAnimator = null
            }
            1 -> {
                // Collapses the view from its current height down to 1 pixel
                val frameOutput = target as FrameOutput
                val view = frameOutput.view
                val layoutParams = view.layoutParams
                val height = view.height
                // For a view 240 px tall this runs 240 down to 1 over animationDuration, and both
                // listeners get the shared layoutParams, ExpandListener also the starting 240.
                val animator = ValueAnimator.ofInt(height, 1).setDuration(frameOutput.animationDuration)
                animator.addListener(ExpandListener(frameOutput, layoutParams, height))
                animator.addUpdateListener(UpdateListener(frameOutput, layoutParams))
                animator.start()
            }
            2 -> {
                val panel = target as SlidingPanel
                // The state is reset first so that the next run of panel.animator starts from it.
                panel.resetState()
                panel.animator.start()
            }
            3 -> {
                super.onAnimationEnd(animation)
                (target as () -> Unit).invoke()
            }
            4 -> {
                (target as DrawerPanel).onAnimationFinished()
                // Removing itself makes the drawer callback fire once, not again on later runs of
                // the same animator.
                animation.removeListener(this)
            }
            5 -> {
                val holder = target as ChipGroupHolder
                // The callbacks are copied into a new list and the size is read once before the
                // loop.
                val callbacks = ArrayList<Any?>(holder.callbacks)
                val size = callbacks.size
                for (i in 0 until size) {
                    val tint = (callbacks[i] as ChipItem).checkBox.q
                    if (tint != null) {
                        // At the end the whole tint list goes back on the holder, undoing the
                        // single color set on start.
                        DrawableTint.setTintList(holder, tint)
                    }
                }
            }
            else -> {
                val layout = target as ActionBarOverlayLayout
                layout.mCurrentActionBarTopAnimator = null
                layout.mAnimatingForFling = false
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (dispatcher) {
            5 -> {
                val holder = target as ChipGroupHolder
                val callbacks = ArrayList<Any?>(holder.callbacks)
                val size = callbacks.size
                for (i in 0 until size) {
                    val checkBox = (callbacks[i] as ChipItem).checkBox
                    val tint = checkBox.q
                    if (tint != null) {
                        // Each item with a non-null q overwrites the holder's tint, so with
                        // several items the last one wins; defaultColor is used when no state in u
                        // matches.
                        DrawableTint.setTint(holder, tint.getColorForState(checkBox.u, tint.defaultColor))
                    }
                }
            }
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }
}
