// Compile-time stand-in for the Facebook SDK's crash shield, which app/report/ReportCallback.kt
// calls. The app never constructs ReportCallback (the served Facebook SDK sends its own
// reports): nothing here runs.
package app.shield

/** Stand-in for the crash shield. */
object CrashShield {
    fun isObjectCrashing(o: Any): Boolean = unreachable()

    fun handleThrowable(o: Any, e: Throwable): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
