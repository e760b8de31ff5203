/*
 * Runs StationLoader with this use case's regionalComponent and 4 inside a coroutine scope, then
 * returns an iterator over the radios it returns.
 */
package app.suggestions

import app.media2.Radio
import app.podcast.loader.StationLoader
import kotlinx.coroutines.coroutineScope

suspend fun SuggestionsUseCase.radios(): Iterator<Radio> {
    val list: List<Radio> = coroutineScope(StationLoader(regionalComponent, 4))
    return list.iterator()
}
