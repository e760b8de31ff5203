// Compile-time stand-in for Firebase Remote Config's realtime fetch completion (a library
// internal). Only app/dispatch/DispatchRunnable.kt kind 10 uses it, and the app never constructs
// that kind: nothing here runs.
package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Stand-in; see the top of this file. */
class TaskCallback(kind: Int, owner: Any?, task: Task<*>?) : Continuation<List<Task<*>>, Any?> {
    override fun then(task: Task<List<Task<*>>>): Any? =
        throw UnsupportedOperationException("Firebase Remote Config internal: not reachable from the app")
}
