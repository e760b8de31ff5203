// Compile-time stand-in for Firebase Remote Config's pair of fetch tasks (a library internal).
// Only app/dispatch/DispatchRunnable.kt kind 10 uses it, and the app never constructs that kind:
// nothing here runs.
package fetch

import com.google.android.gms.tasks.Task

/** Stand-in; see the top of this file. */
class TaskPair {
    fun configTask(): Task<*> = unreachable()

    fun statusTask(): Task<*> = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Firebase Remote Config internal: not reachable from the app")
