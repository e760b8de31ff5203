package cache

/** A tab cache on disk, kept under its [cacheConfig]. */
class DiskTabCache(val cacheConfig: Any?)
