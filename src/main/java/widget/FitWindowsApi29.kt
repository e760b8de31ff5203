package widget

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.ViewUtils

/** Fits system windows on API 29 and up. */
object FitWindowsApi29 {
    /** Turns [inoutInsets] into the insets [view] fits, and [outLocalInsets] into those it leaves. */
    @JvmStatic
    fun computeFitSystemWindows(view: View, inoutInsets: Rect, outLocalInsets: Rect) {
        ViewUtils.computeFitSystemWindows(view, inoutInsets, outLocalInsets)
    }
}
