// Compile-time stand-ins for RxJava 2's operator chain under the merged names that
// app/lambdas/WorldFragmentLambda.kt's kind 1 uses (RxJava's own operator classes take other
// arguments). The app never constructs that kind: nothing here runs.
package reactive

/** Stand-in for a single source. */
interface SingleProducer

/** Stand-in for the flowable's buffer size. */
object Stream {
    @JvmStatic
    val bufferSize: Int
        get() = throw UnsupportedOperationException("RxJava internal: not reachable from the app")
}
