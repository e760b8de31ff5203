// Compile-time stand-in for the network-diagnostics SDK's debug flag, under the name
// app/dispatch2/DispatchRunnable.kt's kind 22 reads;
// the app never constructs app/dispatch2/DispatchRunnable.kt with these kinds (it builds kind 16
// only): nothing here runs.
package flags

object DebugFlags {
    @JvmStatic
    val enabled: Boolean
        get() = throw UnsupportedOperationException("diagnostics SDK internal: not reachable from the app")
}
