// Compile-time stand-in for Firebase In-App Messaging's display internals (its bind and dismiss
// steps, their display, window manager, binding wrapper and layout config), under the names that
// app/dispatch5/TaskRunnable.kt's kind 0 and app/dispatch5/ViewTouchListener.kt's kind 0 use. The
// app never constructs either holder, whose cases copy library internals: nothing here runs.
package app.dispatch5

import android.app.Activity
import android.app.Application
import android.view.View

/** Stand-in for the display step: [display], [bindingWrapper] and [activity]. */
class CleanerReference private constructor() {
    val display: Display get() = unreachable()
    val bindingWrapper: Binding get() = unreachable()
    val activity: Activity get() = unreachable()

    /** Stand-in for the in-app message display. */
    class Display private constructor() {
        val windowManager: MessageWindow get() = unreachable()
        val application: Application get() = unreachable()
        var callbacks: Any?
            get() = unreachable()
            set(value) = unreachable()
        var currentMessage: Any?
            get() = unreachable()
            set(value) = unreachable()

        fun removeDisplayedMessage(activity: Activity): Unit = unreachable()
    }

    /** Stand-in for the display's window manager and the binding it shows. */
    class MessageWindow private constructor() {
        var shownBinding: Binding?
            get() = unreachable()
            set(value) = unreachable()
    }

    /** Stand-in for a message's binding wrapper: its config `i()`, root `m()` and dismiss view `j()`. */
    open class Binding {
        init {
            unreachable()
        }

        fun i(): Config = unreachable()
        fun m(): View = unreachable()
        fun j(): View = unreachable()
    }

    /** Stand-in for the message's layout config. */
    class Config private constructor() {
        val windowWidth: Int get() = unreachable()
        val windowHeight: Int get() = unreachable()
        val windowFlags: Int get() = unreachable()
        val windowGravity: Int get() = unreachable()
        val animate: Boolean get() = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Firebase In-App Messaging internal: not reachable from the app")
