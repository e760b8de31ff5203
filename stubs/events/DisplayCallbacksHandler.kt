// Compile-time stand-in for Firebase In-App Messaging's display callbacks, which
// app/dispatch5/ViewTouchListener.kt's kind 0 tells of a dismissal; the app never constructs that
// holder: nothing here runs.
package events

import messaging.DismissType

/** Stand-in for the display callbacks. */
interface DisplayCallbacksHandler {
    fun messageDismissed(type: DismissType)
}
