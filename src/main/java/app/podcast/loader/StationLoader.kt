/*
 * Runs ListFallbackLoader's load, including its fallback for an empty list, inside a new coroutine
 * scope. As a coroutine block, it returns that collection copied and cast to a Radio list.
 */
package app.podcast.loader

import app.media2.Radio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

class StationLoader(private val dependencies: RegionalDependencies, private val index: Int) : suspend (CoroutineScope) -> List<Radio> {
    /**
     * The continuation argument is ignored, so this builds the same loader as the two-argument
     * form.
     */
    constructor(dependencies: RegionalDependencies, index: Int, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
        this(dependencies, index)

    /** The stations of [load], as a coroutine's block. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): List<Radio> = load().toList() as List<Radio>

    suspend fun load(): Collection<*> {
        val fallbackLoader = ListFallbackLoader(dependencies, index)
        return coroutineScope { with(fallbackLoader) { load() } }
    }
}
