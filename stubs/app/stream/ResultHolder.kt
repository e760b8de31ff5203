// Compile-time stand-in for the decode result that billing/DataReasonCodes.kt's writeBitmap case
// (never constructed by the app) reads its error from.
package app.stream

class ResultHolder {
    val error: Throwable?
        get() = throw UnsupportedOperationException("not reachable from the app")
}
