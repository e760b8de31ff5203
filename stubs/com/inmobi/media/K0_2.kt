// Compile-time stand-in for an internal of the InMobi SDK (not served here): the helper that case 1 of
// app.cast2.CallbackAdapter.onSuccess hands its listener and value to. The app never constructs
// CallbackAdapter (of any kind).
package com.inmobi.media

object K0_2 {
    /** Hands [value] to [listener] the SDK's way. */
    @JvmStatic
    fun a(listener: (Any?) -> Any?, value: Any?): Unit =
        throw UnsupportedOperationException("InMobi internal: not reachable from the app")
}
