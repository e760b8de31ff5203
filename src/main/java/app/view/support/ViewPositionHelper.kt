package app.view.support

import android.graphics.Rect
import android.view.View

object ViewPositionHelper {
    /** The top of the view's window frame that is visible (below the status bar), in pixels. */
    @JvmStatic
    fun topOffset(view: View): Int = Rect().also { view.getWindowVisibleDisplayFrame(it) }.top
}
