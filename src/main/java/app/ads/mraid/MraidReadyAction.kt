/*
 * Runs one of three actions on a PositionListener, chosen by kind. Kind 0 closes the ad, and kind
 * 1 queues a TargetRunnable on the listener's executor. Any other kind runs the ready sequence: it
 * attaches the controller and subscribes to a position tracker. It then applies configuration and
 * init, reports sms and tel support, sets state 2 and sends notifyReady.
 */
package app.ads.mraid

import android.content.Intent
import android.net.Uri
import app.jobs.TargetRunnable
import app.support.ViewPositionTracker
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

class MraidReadyAction(val owner: PositionListener, val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val o = owner
        when (kind) {
            0 -> PositionListener.close(o)
            1 -> o.executor.execute(TargetRunnable(o, 12))
            else -> {
                o.controller.attach(o.adUnit, o)

                // Register as listener of the web view's position tracker and apply its last known position
                val viewCache = o.viewCache
                val adUnit = o.adUnit
                // The lookup and insert happen under the cache lock, so concurrent callers for one
                // ad unit share a single tracker.
                synchronized(viewCache.lock) {
                    var tracker = viewCache.trackers[adUnit] as ViewPositionTracker?
                    if (tracker == null) {
                        // The ad unit is held weakly, so the tracker does not keep the view alive.
                        tracker = ViewPositionTracker(WeakReference(adUnit), viewCache.metrics, viewCache.scheduler)
                        viewCache.trackers[adUnit] = tracker
                    }
                    tracker.listener = o
                    val lastPosition = tracker.lastPosition
                    if (lastPosition != null) {
                        val x = lastPosition.x
                        val y = lastPosition.y
                        val width = lastPosition.width
                        val height = lastPosition.height
                        // A position from an earlier resize is not overwritten by the tracker's
                        // last known position.
                        if (!o.resized) {
                            o.applyResize(x, y, width, height)
                        }
                    }
                }

                o.onConfigurationChanged(o.adUnit.resources.configuration)
                o.init()

                val intentResolver = o.intentResolver
                // Each flag is true only when the intent resolver can resolve a view intent for
                // that URI scheme.
                val smsSupported = intentResolver.canResolve(Intent(Intent.ACTION_VIEW, Uri.parse("sms:123456")))
                val telSupported = intentResolver.canResolve(Intent(Intent.ACTION_VIEW, Uri.parse("tel:123456")))
                o.dispatcher.callJs("setSupports", mapOf("sms" to smsSupported, "tel" to telSupported))
                // State 2 is set before notifyReady, so handlers triggered by the page already see
                // the ready state.
                o.state = 2

                val adPlacementType = when (o.placementType) {
                    1 -> "inline"
                    2 -> "interstitial"
                    else -> throw NullPointerException()
                }
                o.dispatcher.callJs("notifyReady", adPlacementType)
            }
        }
        return Unit
    }
}
