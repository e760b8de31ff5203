// Compile-time stand-ins for the near-me item action and its coroutine launch that app/holder/TaggedHolder.kt's
// onItemAction case (never constructed by the app) runs.
package nearme

import app.media2.Radio
import kotlinx.coroutines.CoroutineScope

class NearMeItemTask(val viewModel: Any?, val radio: Radio, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw UnsupportedOperationException("not reachable from the app")
    }
}
