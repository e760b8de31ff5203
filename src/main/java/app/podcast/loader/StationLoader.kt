package app.podcast.loader

import kotlinx.coroutines.coroutineScope

class StationLoader(private val dependencies: RegionalDependencies, private val index: Int) {
    /**
     * The result is never empty unless the fallback source is empty too.
     */
    suspend fun load(): Collection<*> {
        val fallbackLoader = ListFallbackLoader(dependencies, index)
        return coroutineScope { with(fallbackLoader) { load() } }
    }
}
