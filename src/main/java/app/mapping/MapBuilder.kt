package app.mapping

import com.google.common.collect.ImmutableMap

/** Builds an unchangeable map of about [expectedSize] entries, in the order they are put. */
class MapBuilder(expectedSize: Int) {
    private val builder = ImmutableMap.builderWithExpectedSize<Any, Any>(expectedSize)

    fun put(key: Any?, value: Any?): MapBuilder {
        builder.put(key!!, value!!)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): Map<Any?, List<Any?>> = builder.build() as Map<Any?, List<Any?>>
}
