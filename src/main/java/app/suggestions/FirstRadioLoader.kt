/*
 * Awaits the deferred iterator and returns its first element cast to Radio, or null when the
 * iterator is empty.
 */
package app.suggestions

import app.media2.Radio
import kotlinx.coroutines.Deferred

suspend fun Deferred<Iterator<*>>.loadFirstRadio(): Radio? {
    val iterator = await()
    return if (iterator.hasNext()) iterator.next() as Radio else null
}
