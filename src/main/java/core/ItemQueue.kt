package core

/** A first-in, first-out queue of items. */
interface ItemQueue {
    fun add(o: Any?)

    /** The first item, or null when empty. */
    fun peek(): Any?

    /** Takes the first item off. */
    fun remove()

    fun size(): Int
}
