/*
 * Runs RadioListLoader with client and 4 in a coroutine scope and returns an iterator, which is
 * empty when the loader returns null.
 */
package app.suggestions

import app.media2.Radio
import app.podcast.loader.RadioListLoader
import kotlinx.coroutines.coroutineScope

suspend fun SuggestionsUseCase.loadRadios(): Iterator<Radio> {
    val list: List<Radio>? = coroutineScope(RadioListLoader(client, 4))
    return (list ?: listOf<Radio>()).iterator()
}
