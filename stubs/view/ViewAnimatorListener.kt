// Compile-time stand-in for Firebase In-App Messaging's slide-in animation listener, which
// app/dispatch5/TaskRunnable.kt's kind 0 builds; the app never constructs that holder: nothing
// here runs.
package view

import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.view.View

/** Stand-in for the listener of [kind] animating [view]. */
class ViewAnimatorListener(kind: Int, view: View, application: Application) : AnimatorListenerAdapter() {
    init {
        throw UnsupportedOperationException("Firebase In-App Messaging internal: not reachable from the app")
    }
}
