// Compile-time stand-in for the holder of the application that app/ads2/DeferredAdAction.kt kind 2
// (a remote-config fetch callback the app never constructs) reads.
package Je

class g_2 {
    val c: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")
}
