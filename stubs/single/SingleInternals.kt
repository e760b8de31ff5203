// Compile-time stand-ins for RxJava 2's just and timed singles under the merged names that
// app/lambdas/WorldFragmentLambda.kt's kind 1 uses. The app never constructs that kind: nothing here
// runs.
package single

import reactive.SingleProducer
import java.util.concurrent.TimeUnit

/** Stand-in for a single of one value. */
class ValueSingle(value: Any?, kind: Int) : SingleProducer {
    init {
        unreachable()
    }
}

/** Stand-in for a timed single. */
class TimedSingle(source: Any?, unit: TimeUnit, scheduler: Any?) {
    init {
        unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("RxJava internal: not reachable from the app")
