package app.collect

/** The map of a multimap being built: each key with the collection of its values, in insertion order. */
class BuilderMap : LinkedHashMap<Any?, Any?>() {
    companion object {
        @JvmStatic
        fun create(): BuilderMap = BuilderMap()
    }
}
