package engine

import app.dispatch.Resource
import cachekey.CacheKey
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * A weak reference to an active engine resource, enqueued on [queue] once the resource is
 * collected. It keeps [key] and, for a memory-cacheable resource, the inner [resource], so the
 * resource can still be handed back to the engine after collection.
 */
class CleanerReference(
    @JvmField val key: CacheKey,
    value: EngineResource,
    queue: ReferenceQueue<Any>,
) : WeakReference<Any>(value, queue) {

    @JvmField
    val isCacheable: Boolean = value.isMemoryCacheable

    @JvmField
    var resource: Resource? = if (value.isMemoryCacheable) value.resource else null
}
