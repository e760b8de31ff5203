package cachekey

/**
 * Identifies a cached resource. Implementations compare by value, as map keys of the active
 * resources.
 */
interface CacheKey
