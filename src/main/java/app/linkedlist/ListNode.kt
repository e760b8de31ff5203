/*
 * Handles removal in a lock-free doubly linked list: next and prev links are read and swapped
 * atomically through shared field updaters, and subclasses decide through isRemoved when a node
 * counts as gone. A CLOSED marker stored in next reads as having no successor.
 */
package app.linkedlist

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Node of a concurrent doubly linked list whose links are changed through field updaters. */
abstract class ListNode(prev: ListNode?) {
    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    companion object {
        /**
         * The updaters find their fields by name, so renaming a field makes companion setup throw.
         */
        @JvmField val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next\$volatile")
        @JvmField val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_prev\$volatile")
    }

    fun clearPrev() { prevUpdater.set(this, null) }

    val next: ListNode?
        get() {
            val n = nextUpdater.get(this)
            val b = Markers.CLOSED
            return if (n === b) null else n as ListNode?
        }

    abstract fun isRemoved(): Boolean

    /** Unlinks removed neighbours so that the nearest live nodes point at each other. */
    fun remove() {
        // A node with no successor, whether tail or closed, is left linked.
        if (next == null) return
        outer@ while (true) {
            val pUpd = prevUpdater
            var prevVal = pUpd.get(this) as ListNode?
            while (prevVal != null && prevVal.isRemoved()) { prevVal = pUpd.get(prevVal) as ListNode? }
            var nextVal = this.next!!
            // Stops at the last node if every successor is removed.
            while (nextVal.isRemoved()) { nextVal = nextVal.next ?: break }
            while (true) {
                val curPrev = pUpd.get(nextVal)
                // A successor whose prev is already null keeps it null rather than being relinked.
                val toSet = if (curPrev == null) null else prevVal
                do {
                    // A failed exchange retries while prev is unchanged and otherwise rereads it.
                    if (pUpd.compareAndSet(nextVal, curPrev, toSet)) {
                        if (prevVal != null) {
                            val nUpd = nextUpdater
                            nUpd.set(prevVal, nextVal)
                        }
                        // If a chosen neighbour was removed meanwhile, the new link may still
                        // point at a dead node, so the whole search starts over.
                        if (nextVal.isRemoved() && nextVal.next != null || prevVal != null && prevVal.isRemoved()) continue@outer
                        return
                    }
                } while (pUpd.get(nextVal) === curPrev)
            }
        }
    }
}
