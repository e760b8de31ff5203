// Compile-time stand-in for the Facebook SDK's instrument data (an error report on disk), which
// app/report/ReportCallback.kt reads. The app never constructs ReportCallback (the served Facebook
// SDK sends its own reports): nothing here runs.
package app.instrument

/** Stand-in for an error report. */
class ErrorReport private constructor() {
    val name: String? get() = throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
}
