// Compile-time stand-in for the kotlinx-coroutines internal whose failure call (a) the last mode of
// app/location/StorageStatsFunction.kt makes. Nothing constructs StorageStatsFunction: the app never
// reaches it.
package ke

abstract class i0_2 {
    fun a(cause: Throwable): Unit =
        throw UnsupportedOperationException("kotlinx-coroutines internal: not reachable from the app")
}
