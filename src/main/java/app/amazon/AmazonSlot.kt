package app.amazon

/**
 * One Amazon ad slot, by its slot id.
 */
data class AmazonSlot(val slotId: String)
