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
    var positionListener: PositionListener? = null

    val layoutRunnable: DispatchRunnable

    val scheduler: RunOnUiThreadExecutor

    val positionHelper: TriggerRegistry

    var lastBounds: ObserverState? = null

    init {
        this.layoutRunnable = DispatchRunnable(this, 4)
        this.viewRef = viewRef
        this.scheduler = runOnUiThreadExecutor
        this.positionHelper = deviceUtil
        val view = viewRef.get()
        // The listener is registered and the first run posted only while the view exists and its
        // tree observer is alive. Otherwise the listener stays inert.
        if (view != null && view.viewTreeObserver.isAlive) {
            val currentView = viewRef.get()
            val viewTreeObserver =
                if (currentView == null) null
                else currentView.viewTreeObserver

            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(this)
            }
            // Pending runs are removed before posting, so at most one layout run is queued at a
            // time.
            this.scheduler.handler.removeCallbacks(this.layoutRunnable)
            this.scheduler.execute(this.layoutRunnable)
        }
    }

    override fun onGlobalLayout() {
        // Rapid layout passes collapse into a single queued run.
        scheduler.handler.removeCallbacks(layoutRunnable)
        scheduler.execute(layoutRunnable)
    }
}
