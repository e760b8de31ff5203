// Compile-time stand-in for kotlinx.coroutines' internal thread-context helpers, which
// app/flow/SharedFlowSentinels.kt calls. The app never loads that copy of the library's
// shared-flow machinery (the served kotlinx.coroutines runs its own): nothing here runs.
package threadcontext

import kotlin.coroutines.CoroutineContext

/** Stand-in for installing and restoring a context's thread elements. */
object ThreadContextHelper {
    fun update(context: CoroutineContext, countOrElement: Any?): Any? = unreachable()

    fun restore(context: CoroutineContext, oldState: Any?): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlinx.coroutines internal: not reachable from the app")
