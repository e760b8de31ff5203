/*
 * Handles touches for several views, choosing the behaviour by kind and casting cleaner to the
 * type that branch needs. It can dismiss a displayed message or a popup on an outside touch, or
 * forward a click to an ad view's listener while requesting focus. It can also call oa_2.a, or
 * schedule and cancel a list popup's delayed runnable. The return value decides whether the event
 * is consumed: branch 3 always consumes it, the outside-touch branches consume only outside
 * touches, and the rest never do.
 */
package app.dispatch5

import android.view.MotionEvent
import android.view.View

import com.tappx.image.L_2
import com.tappx.image.m3_2
import com.tappx.image.oa_2
import com.tappx.image.u4

import events.DisplayCallbacksHandler
import messaging.DismissType
import popup.PopupHolder
import ui.Logging
import widget.ListPopup

class ViewTouchListener(@JvmField val cleaner: Any, @JvmField val kind: Int) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // 4 == MotionEvent.ACTION_OUTSIDE
                if (event.action == 4) {
                    // The callbacks are read and notified before they are cleared below, so this
                    // dismissal is reported once. Clearing currentMessage and callbacks afterwards
                    // leaves the display with nothing shown.
                    val reference = (cleaner as CleanerReference)
                    val eventListener = reference.display.callbacks
                    if (eventListener != null) {
                        (eventListener as DisplayCallbacksHandler).messageDismissed(DismissType.UNKNOWN_DISMISS_TYPE)
                    }
                    val display = reference.display
                    Logging.debug("Dismissing fiam")
                    display.removeDisplayedMessage(reference.activity)
                    display.currentMessage = null
                    display.callbacks = null
                    return true
                }
                return false
            }

            1 -> {
                // Branches 1 and 2 behave alike and differ only in how the ad view is obtained.
                val adView = m3_2.a(cleaner as m3_2)
                if (event.action == 1) {
                    val listener = adView.a
                    if (listener != null) {
                        listener.a()
                    } else {
                        u4.a("No listener, click ignored")
                    }
                }

                val action = event.action
                // Focus is requested only when the view lacks it. Returning false lets the view's
                // own handling still see the event.
                if ((action == 0 || action == 1) && !view.hasFocus()) {
                    view.requestFocus()
                }
                return false
            }

            2 -> {
                val adView = (cleaner as L_2)
                if (event.action == 1) {
                    val listener = adView.a
                    if (listener != null) {
                        listener.a()
                    } else {
                        u4.a("No listener, click ignored")
                    }
                }

                val action = event.action
                if ((action == 0 || action == 1) && !view.hasFocus()) {
                    view.requestFocus()
                }
                return false
            }

            // Consumes every event but acts only on action 1.
            3 -> {
                if (event.action == 1) {
                    oa_2.a(cleaner as oa_2, view.context, true)
                }
                return true
            }

            4 -> {
                // 4 == MotionEvent.ACTION_OUTSIDE
                if (event.action == 4) {
                    val holder = (cleaner as PopupHolder)
                    if (holder.options.dismissWhenTouchOutside) {
                        holder.dismiss()
                    }
                    // An outside touch is consumed even when dismissWhenTouchOutside is off.
                    return true
                }
                return false
            }

            else -> {
                // A down inside the popup's bounds posts the delayed runnable after 250 ms, and
                // any up cancels it. The runnable therefore runs only if the press lasts 250 ms.
                // For example, on a 300x200 popup, a touch at (310, 50) fails the x check and
                // posts nothing.
                val action = event.action
                val xPos = event.x.toInt()
                val yPos = event.y.toInt()

                val listPopup = (cleaner as ListPopup)

                if (action == MotionEvent.ACTION_DOWN) {
                    val popup = listPopup.popup
                    // Touch landed inside the showing popup
                    if (popup != null && popup.isShowing && xPos >= 0 && xPos < popup.width && yPos >= 0 && yPos < popup.height) {
                        listPopup.handler.postDelayed(listPopup.delayedRunnable, 250L)
                        return false
                    }
                }
                if (action == MotionEvent.ACTION_UP) {
                    listPopup.handler.removeCallbacks(listPopup.delayedRunnable)
                }
                return false
            }
        }
    }
}
