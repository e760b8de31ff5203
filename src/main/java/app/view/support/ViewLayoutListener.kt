/*
 * Watches a weakly held view's global layouts and posts one runnable on the UI executor for each.
 * Construction registers the listener and schedules a first run only when the view still exists
 * and its tree observer is alive; otherwise nothing is registered.
 */
package app.view.support

import android.view.View
import android.view.ViewTreeObserver
import app.ads.mraid.PositionListener
import app.dispatch.DispatchRunnable
import app.executors.RunOnUiThreadExecutor
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class ViewLayoutListener constructor(
    viewRef: WeakReference<View?>,
    runOnUiThreadExecutor: RunOnUiThreadExecutor,
    deviceUtil: TriggerRegistry
) : ViewTreeObserver.OnGlobalLayoutListener {

    val viewRef: Reference<View?>

    @Volatile
    var pendingTask: PositionListener? = null

    val layoutRunnable: DispatchRunnable

    val uiExecutor: RunOnUiThreadExecutor

    val deviceUtil: TriggerRegistry

    var observerState: ObserverState? = null

    init {
        this.layoutRunnable = DispatchRunnable(this, 4)
        this.viewRef = viewRef
        this.uiExecutor = runOnUiThreadExecutor
        this.deviceUtil = deviceUtil
        val view = viewRef.get()
        if (view != null && view.viewTreeObserver.isAlive) {
            // Reading the weak reference again covers the view being collected after the first
            // check.
            val currentView = viewRef.get()
            val viewTreeObserver =
                if (currentView == null) null
                else currentView.viewTreeObserver

            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(this)
            }
            this.uiExecutor.handler.removeCallbacks(this.layoutRunnable)
            this.uiExecutor.execute(this.layoutRunnable)
        }
    }

    override fun onGlobalLayout() {
        // Removing a still-queued copy before executing again merges rapid layout passes into one
        // pending run instead of several.
        uiExecutor.handler.removeCallbacks(layoutRunnable)
        uiExecutor.execute(layoutRunnable)
    }
}
