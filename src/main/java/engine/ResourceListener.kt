package engine

import cachekey.CacheKey

/** Told when an engine resource under [key] is no longer in use. */
interface ResourceListener {
    fun onResourceReleased(key: CacheKey, resource: EngineResource)
}
