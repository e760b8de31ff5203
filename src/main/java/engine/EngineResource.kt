package engine

import app.dispatch.Resource
import cachekey.CacheKey

/**
 * A resource handed out by the engine under [key]. Only a memory-cacheable one is kept for reuse
 * once it is released to [listener].
 */
class EngineResource(
    @JvmField val resource: Resource,
    @JvmField val isMemoryCacheable: Boolean,
    @JvmField val isRecyclable: Boolean,
    @JvmField val key: CacheKey,
    @JvmField val listener: ResourceListener,
)
