package app.podcast.loader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

class ListFallbackLoader(private val dependencies: RegionalDependencies, private val index: Int) {
    @Suppress("UNCHECKED_CAST")
    suspend fun CoroutineScope.load(): Collection<*> {
        val loadTop = LoadRegionalTopContinuation(dependencies, index, null)
        val list: List<*> = coroutineScope(loadTop as suspend CoroutineScope.() -> List<*>)
        // Stops here if cancelled, so the fallback source is not queried after cancellation.
        ensureActive()
        // An empty result falls back to the radios near the user (the top radios without a country).
        return if (list.isEmpty()) {
            dependencies.cache.getNearbyRadios(index)
        } else {
            list
        }
    }
}
