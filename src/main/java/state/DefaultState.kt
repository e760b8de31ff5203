package state

/** A state given by its [kind] and [value]. */
data class DefaultState(val kind: Int, val value: Int)
