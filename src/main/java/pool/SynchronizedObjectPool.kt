/*
 * Runs release and acquire on one lock object, so concurrent calls see a consistent size.
 */
package pool

class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {
    val lock = Any()
    override fun release(instance: Any): Boolean = synchronized(lock) { super.release(instance) }
    override fun acquire(): Any? = synchronized(lock) { super.acquire() }
}
