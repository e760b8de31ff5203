// Compile-time stand-in for the network-diagnostics SDK's initialisation callback, under the name
// app/dispatch2/DispatchRunnable.kt's kind 22 calls;
// the app never constructs app/dispatch2/DispatchRunnable.kt with these kinds (it builds kind 16
// only): nothing here runs.
package callback

/** Told when initialisation is complete. */
interface InitCallback {
    fun invoke()
}
