// Compile-time stand-ins for RxJava 2's concat, subscribe-on and map operators under the merged
// names that app/lambdas/WorldFragmentLambda.kt's kind 1 uses. The app never constructs that kind:
// nothing here runs.
package operators

/** Stand-in for the buffered concatenation. */
class BufferedOperator(source: Any?, bufferSize: Int) {
    init {
        unreachable()
    }
}

/** Stand-in for the subscribe-on operator. */
class ScheduledOperator(source: Any?, scheduler: Any?, requestOn: Boolean) {
    init {
        unreachable()
    }
}

/** Stand-in for the map operator. */
class TransformOperator(source: Any?, mapper: Any?) {
    init {
        unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("RxJava internal: not reachable from the app")
