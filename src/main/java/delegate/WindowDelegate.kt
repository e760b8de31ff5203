package delegate

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * The window state that an activity's compat delegate keeps for its insets: the decor content
 * ([subDecor]), the action mode bar ([actionModeView]), the view that guards the status bar area
 * ([statusGuard]) and two reused rects.
 */
class WindowDelegate(@JvmField val context: Context, @JvmField val subDecor: ViewGroup) {
    @JvmField
    var actionModeView: View? = null

    @JvmField
    var statusGuard: View? = null

    @JvmField
    var overlayActionMode = false

    @JvmField
    var tempRect1: Rect? = null

    @JvmField
    var tempRect2: Rect? = null
}
