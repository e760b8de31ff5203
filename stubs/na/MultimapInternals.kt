// Compile-time stand-ins for Guava's multimap builder internals (map-backed multimap, its value
// list supplier, key builder and its natural key order) under the obfuscated names that
// app/dispatch/TaggedHolder.kt's buildMultimap and newBuilder use. The app never constructs that
// TaggedHolder: nothing here runs.
package na

/** Stand-in for the key builder's map supplier. */
class r_2 {
    fun g(): Map<*, *> = unreachable()
}

/** Stand-in for the value list supplier. */
class o0_2(expectedValuesPerKey: Int)

/** Stand-in for the map-backed multimap. */
class p0_2 {
    var f: Map<*, *>
        get() = unreachable()
        set(value) = unreachable()
    var h: o0_2
        get() = unreachable()
        set(value) = unreachable()
}

/** Stand-in for the key builder. */
class n0_2(keys: Any?)

/** Stand-in for the natural key order. */
object r0_2 {
    @JvmStatic
    val b: Any? get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Guava internal: not reachable from the app")
