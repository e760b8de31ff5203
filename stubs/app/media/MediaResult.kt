// Compile-time stand-in for the opened media of billing/DataReasonCodes.kt's filtering source case
// (never constructed by the app), which it copies with a stream-key filter.
package app.media

class MediaResult {
    fun copy(items: List<*>): Any = throw UnsupportedOperationException("not reachable from the app")
}
