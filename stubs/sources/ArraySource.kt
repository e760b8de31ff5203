// Compile-time stand-in for RxJava 2's array source under the merged name that
// app/lambdas/WorldFragmentLambda.kt's kind 1 uses. The app never constructs that kind: nothing here
// runs.
package sources

import reactive.SingleProducer

/** Stand-in; see the top of this file. */
class ArraySource(sources: Array<SingleProducer>, kind: Int) {
    init {
        throw UnsupportedOperationException("RxJava internal: not reachable from the app")
    }
}
