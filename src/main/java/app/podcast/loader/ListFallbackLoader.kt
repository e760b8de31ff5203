package app.podcast.loader

import collect.CollectionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

class ListFallbackLoader(private val dependencies: RegionalDependencies, private val index: Int) {
    suspend fun CoroutineScope.load(): Collection<*> {
        val loadTop = LoadRegionalTopContinuation(dependencies, index)
        val list: List<*> = coroutineScope { with(loadTop) { load() } }
        // Stops here if cancelled, so the fallback source is not queried after cancellation.
        ensureActive()
        // An empty result falls back to the dependencies' fallback source.
        return if (list.isEmpty()) {
            CollectionUtils.toList(CollectionUtils.wrap(dependencies.fallbackSource.get(index)))
        } else {
            list
        }
    }
}
