// Compile-time stand-in for AndroidX core's ViewCompat internals (its private static animator map).
// Only app/dispatch/DispatchRunnable.kt kind 20 reads it, and the app never constructs that kind:
// nothing here runs.
package compat

/** Stand-in; see the top of this file. */
object ViewCompatHolder {
    @JvmStatic
    val animatorMap: Any?
        get() = throw UnsupportedOperationException("AndroidX core internal: not reachable from the app")
}
