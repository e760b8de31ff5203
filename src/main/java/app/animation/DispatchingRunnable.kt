/*
 * Runs one of three jobs chosen by dispatcher. Mode 0 drives a swipe-dismiss settle loop that
 * reposts itself each frame, mode 1 delivers a lifecycle event once, and other modes forward
 * target and the flag to a DispatchHost handler. The meaning of isInitialized depends on the mode.
 */
package app.animation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.dispatch.DispatchHost
import app.dispatch.DispatchTarget
import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * [Runnable] that forwards the calls to its parameter.
 */
internal class DispatchingRunnable(
    private val runnable: Any?,
    private var isInitialized: Boolean,
    private val target: Any?,
    private val dispatcher: Int
) : Runnable {

    /**
     * The event sits in the runnable slot and the registry in target; false lets the first run
     * deliver it.
     */
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(event, false, registry, 1)

    override fun run() {
        when (dispatcher) {
            0 -> {
                val behavior = runnable as SwipeDismissBehavior<*>
                val dragHelper = behavior.a
                val targetView = target as View
                // While settling goes on it reposts itself for the next frame; onDismiss runs only
                // if the flag was set.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    targetView.postOnAnimation(this)
                } else if (isInitialized) {
                    val listener = behavior.b
                    listener?.onDismiss(targetView)
                }
            }
            1 -> {
                // Later runs do nothing, so the event is handled at most once.
                if (!isInitialized) {
                    (target as LifecycleRegistry).handleLifecycleEvent(runnable as Lifecycle.Event)
                    isInitialized = true
                }
            }
            else -> {
                (runnable as DispatchHost).handler.dispatch(target as DispatchTarget, isInitialized)
            }
        }
    }
}
