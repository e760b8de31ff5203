// Compile-time stand-in for kotlinx.coroutines' internal producer coroutine, which
// app/flow/CollectFlowSuspend.kt starts. The app never constructs that copy of the library's
// channel-flow machinery (the served kotlinx.coroutines runs its own): nothing here runs.
package channels

import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.CoroutineContext

/** Stand-in for the producer coroutine. */
class ProducerJob(context: CoroutineContext, channel: Any?) {
    init {
        unreachable()
    }

    fun start(start: CoroutineStart, receiver: Any?, block: Any?): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlinx.coroutines internal: not reachable from the app")
