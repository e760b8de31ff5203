package transitions

/**
 * A running change, such as a transition, that [ChangeListener]s are told of.
 */
open class Change
