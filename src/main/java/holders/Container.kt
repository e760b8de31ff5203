package holders

/** Holds the screen ([value]) that an action started from a list's item works on. */
class Container(@JvmField val value: Any?)
