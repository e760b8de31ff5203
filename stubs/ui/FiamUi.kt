// Compile-time stand-ins for Firebase In-App Messaging's window insets, swipe-dismiss touch
// listeners and logger, under the names app/dispatch5/TaskRunnable.kt's kind 0 and
// app/dispatch5/ViewTouchListener.kt's kind 0 use; the app never constructs either holder: nothing
// here runs.
package ui

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

/** Stand-in for the activity window's insets. */
object DisplayWindow {
    @JvmStatic
    fun getInsets(activity: Activity): Rect = unreachable()
}

/** Stand-in for the swipe-dismiss touch listener of [view]. */
open class FrameOutput(view: View, callbacks: Any?) : View.OnTouchListener {
    init {
        unreachable()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean = unreachable()
}

/** Stand-in for the swipe-dismiss listener that also moves the window. */
class LayoutFrameOutput(
    view: View, callbacks: Any?, params: WindowManager.LayoutParams, windowManager: WindowManager, binding: Any?,
) : FrameOutput(view, callbacks)

/** Stand-in for the in-app messaging logger. */
object Logging {
    @JvmStatic
    fun warn(message: String): Unit = unreachable()

    @JvmStatic
    fun debug(message: String): Unit = unreachable()

    @JvmStatic
    fun debugInts(message: String, first: Int, second: Int): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Firebase In-App Messaging internal: not reachable from the app")
