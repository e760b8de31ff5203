package holders

/** One value with the tag that tells what it is for. */
class TaggedHolder(@JvmField val value: Any?, @JvmField val tag: Int)
