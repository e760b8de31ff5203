// Compile-time stand-in for kotlinx-coroutines' launch with default arguments, as app/holder/TaggedHolder.kt's
// onItemAction case (never constructed by the app) calls it.
package concurrency

import kotlinx.coroutines.CoroutineScope

object CoroutineLauncher {
    fun launch(scope: CoroutineScope, context: Any?, start: Any?, block: Any, mask: Int): Any =
        throw UnsupportedOperationException("kotlinx-coroutines internal: not reachable from the app")
}
