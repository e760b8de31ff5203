/*
 * Tests each touch against the anchor's on-screen bounds, which are refreshed into tempRect on
 * every event. Touches inside go to the gesture detector and are consumed; all others return false
 * so they pass through.
 */
package app.tooltip

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class AnchorTouchListener(
    private val anchor: View,
    private val tempRect: Rect,
    private val gestureDetector: GestureDetector,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        anchor.getGlobalVisibleRect(tempRect)
        return if (tempRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            gestureDetector.onTouchEvent(event)
            true
        } else {
            false
        }
    }
}
