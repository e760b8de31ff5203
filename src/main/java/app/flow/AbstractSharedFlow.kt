/*
 * Tracks the collectors of a shared flow by handing out reusable slots from a lazily grown array,
 * guarded by this object's monitor. allocateSlot and freeSlot change nCollectors under that lock.
 * Once collectorCount has been read, they also push each change into a LatestValueBuffer after
 * leaving the lock.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.resume

abstract class AbstractSharedFlow<S : CollectorSlot<*>> {
    @JvmField var slots: Array<S?>? = null // allocated when needed
    @JvmField var nCollectors = 0 // number of allocated (!free) slots
    @JvmField var index = 0 // current round-robin index for allocate slot
    @JvmField var buffer: LatestValueBuffer? = null

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        val buffer: LatestValueBuffer?
        // Actually create slot under lock
        val slot = synchronized(this) {
            val slots = when (val curSlots = this.slots) {
                null -> newSlotArray().also { this.slots = it }
                else -> if (nCollectors >= curSlots.size) curSlots.copyOf(2 * curSlots.size).also { this.slots = it } else curSlots
            }
            var index = this.index
            var slot: S
            // Scans round-robin from the saved index, creating missing slots, until one accepts
            // tryAllocate; the position after the hit becomes the next start.
            do {
                slot = slots[index] ?: newSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
            } while (!(slot as CollectorSlot<Any>).tryAllocate(this))
            this.index = index
            nCollectors++
            buffer = this.buffer
            slot
        }
        // Runs outside this object's lock, so only the buffer's own lock is held while the count
        // rises.
        buffer?.addToLatest(1)
        return slot
    }

    abstract fun newSlot(): S

    abstract fun newSlotArray(): Array<S?>

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        val releasedFrom: LatestValueBuffer?
        // Release slot under lock
        val resumes = synchronized(this) {
            nCollectors--
            releasedFrom = buffer
            // With no collectors left, the next allocation scans from the start of the array.
            if (nCollectors == 0) index = 0
            (slot as CollectorSlot<Any>).release(this)
        }
        // Continuations returned by release are resumed only after the lock is dropped.
        for (cont in resumes) cont?.resume(Unit)
        releasedFrom?.addToLatest(-1)
    }

    val collectorCount: LatestValueBuffer
        get() = synchronized(this) {
            buffer ?: LatestValueBuffer(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).also {
                it.tryEmit(nCollectors)
                buffer = it
            }
        }
}
