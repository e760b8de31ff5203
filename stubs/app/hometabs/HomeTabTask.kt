// Compile-time stand-in for the coroutine that app/location/ListenerAdapter.kt's home-tab branch
// of onHomeItemLaunched starts on the tab's view model. No ListenerAdapter of the app holds a home
// tab fragment (the fragment starts playback through its grid's own listener): nothing here runs.
package app.hometabs

import app.media2.Playable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stand-in; see the top of this file. */
class HomeTabTask(
    viewModel: HomeTabViewModel,
    item: Playable?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit =
        throw UnsupportedOperationException("not reachable from the app")
}
