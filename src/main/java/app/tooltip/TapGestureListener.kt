/*
 * Gesture callbacks that report a single tap by calling onTap with the anchor view, whatever view
 * the touch itself landed on.
 */
package app.tooltip

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class TapGestureListener(
    private val onTap: (View) -> Unit,
    private val anchor: View,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onTap(anchor)
        return true
    }
}
