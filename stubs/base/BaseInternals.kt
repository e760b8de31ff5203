// Compile-time stand-ins for Guava's Preconditions and Supplier as gRPC's and Media3's internals
// call them, under the names that app/rules/ServiceHelper.kt's transport listener and codec adapter
// factory use. The app never constructs those cases: nothing here runs.
package base

/** Stand-in for a supplier. */
interface Provider<T> {
    fun get(): T
}

/** Stand-in for the precondition checks. */
object Checks {
    @JvmStatic
    fun checkState(message: String, condition: Boolean): Unit =
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
}
