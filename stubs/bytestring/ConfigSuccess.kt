// Compile-time stand-in for the Tappx SDK's internal request holder whose callback
// app/dispatch5/TaskRunnable.kt's case 28 reports a failed instream ad URL to; the app never
// constructs that holder case, so nothing here runs.
package bytestring

class ConfigSuccess {
    val callback: Any?
        get() = throw UnsupportedOperationException("Tappx internal: not reachable from the app")
}
