package app.collect

/** An unchangeable multimap: each key of [map] with the list of its values, [size] values in all. */
open class FrozenListMultimap(@JvmField val map: Map<Any?, List<Any?>>, @JvmField val size: Int)
