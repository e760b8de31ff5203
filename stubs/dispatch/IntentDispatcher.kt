// Compile-time stand-in for a library's internal intent handler, which
// app/foreground/CallbackTask.java's default kind (a copy of library callback runnables, which the
// app never constructs) calls: nothing calls it.
package dispatch

import android.content.Intent

/** Stand-in for a handler of a started intent. */
interface IntentDispatcher {
    fun dispatch(startId: Int, intent: Intent?)
}
