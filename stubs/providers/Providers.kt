// Compile-time stand-ins for a component container's provider lookup (its source, map and
// entries), under the names app/cues/CueTimeline.kt uses; the app never constructs CueTimeline, a
// merged holder of library internals: nothing here runs.
package providers

import kotlin.reflect.KClass
import suppliers.Provider

/** Stand-in for a source of providers by type. */
interface TimelineSource {
    fun providerFor(key: KClass<*>): Provider?
}

/** Stand-in for the providers of [owner] by type. */
class ProviderMap(owner: TimelineSource) {
    init {
        unreachable()
    }

    fun get(type: Class<*>): Any? = unreachable()
}

/** Stand-in for one entry of the map. */
class ProviderEntry private constructor() {
    val provider: Provider get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("component container internal: not reachable from the app")
