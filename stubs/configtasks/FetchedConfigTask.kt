// Compile-time stand-in for the follow-up task that app/ads2/DeferredAdAction.kt kind 2 (a
// remote-config fetch callback the app never constructs) launches.
package configtasks

import kotlinx.coroutines.CoroutineScope

class FetchedConfigTask(val value: me.h_2, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw UnsupportedOperationException("not reachable from the app")
    }
}
