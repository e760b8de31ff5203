/*
 * A bounded last-in, first-out pool backed by a fixed array indexed by size. release rejects an
 * instance already present and returns false when the pool is full. push drops the item when full.
 */
package pool

import androidx.core.util.Pools.Pool

open class ObjectPool(maxSize: Int = 256) : Pool<Any> {
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    var size = 0

    val items: Array<Any?> = arrayOfNulls<Any>(maxSize)

    fun push(item: Any?) {
        if (size < items.size) {
            items[size] = item
            size++
        }
    }

    override fun release(instance: Any): Boolean {
        // The identity check scans every slot, including the empty ones.
        if (items.any { it === instance }) throw IllegalStateException("Already in the pool!")
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }

    /**
     * Returns the most recently stored item and nulls its slot, so the pool holds no reference to
     * it.
     */
    override fun acquire(): Any? = if (size > 0) { val lastIndex = size - 1; val instance = items[lastIndex] as Any; items[lastIndex] = null; size--; instance } else null
}
