// Compile-time stand-in for AppCompat's ListPopupWindow (its popup, handler and resize runnable are
// private), which app/dispatch5/ViewTouchListener.kt's default kind (the popup's touch interceptor)
// reads; the app never constructs that holder: nothing here runs.
package widget

import android.os.Handler
import android.widget.PopupWindow

/** Stand-in for the list popup. */
class ListPopup private constructor() {
    val popup: PopupWindow? get() = unreachable()
    val handler: Handler get() = unreachable()
    val delayedRunnable: Runnable get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("AppCompat internal: not reachable from the app")
