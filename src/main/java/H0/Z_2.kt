package H0

/**
 * A child media source of a playlist: its uid ([b]), its active media periods ([c]) and the index
 * of its first window in the playlist ([d]).
 */
class Z_2(@JvmField val b: Any, @JvmField val c: MutableList<Any?>, @JvmField var d: Int)
