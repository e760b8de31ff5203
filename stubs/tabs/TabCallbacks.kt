// Compile-time stand-ins for androidx.browser's custom tabs callback and the binder that wraps it
// (its callback field is private), which app/foreground/ForegroundStartTask.java's kind 1 and
// CallbackTask.java's kind 3 (copies of the custom tabs client's callback runnables, which the app
// never constructs) call: nothing here runs.
package tabs

import android.os.Bundle

/** Stand-in for a custom tabs callback. */
interface TabCallback {
    fun onNavigationEvent(navigationEvent: Int, extras: Bundle?)

    fun onActivityResized(height: Int, width: Int, extras: Bundle?)
}

/** Stand-in for the binder that wraps a custom tabs callback. */
class TabCallbackBinder private constructor() {
    @JvmField val callback: TabCallback? = null

    init {
        throw UnsupportedOperationException("androidx.browser internal: not reachable from the app")
    }
}
