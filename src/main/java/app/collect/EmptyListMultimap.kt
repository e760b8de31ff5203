package app.collect

/** The multimap with no values. */
class EmptyListMultimap private constructor() : FrozenListMultimap(emptyMap(), 0) {
    companion object {
        @JvmField
        val INSTANCE = EmptyListMultimap()
    }
}
