package app.linkedlist

/** Marker values stored in a [ListNode]'s links. */
object Markers {
    /** The next link of a closed list; [ListNode.next] reads it as null. */
    @JvmField val CLOSED: Any = object { override fun toString() = "CLOSED" }
}
