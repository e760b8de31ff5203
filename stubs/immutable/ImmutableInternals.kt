// Compile-time stand-ins for Guava's immutable list, its empty instance and its last-element helper
// under the names that app/media/AdCueTimeline.java (a copy of Media3's cue resolver, which the app
// never constructs) uses: nothing here runs.
package immutable

/** Stand-in for an immutable list. */
class ImmutableList private constructor() {
    companion object {
        /** Neutral value: never read. */
        @JvmField
        val COMPANION: ImmutableListCompanion? = null
    }
}

/** Stand-in for the immutable list's static helpers. */
class ImmutableListCompanion private constructor()

/** Stand-in for the empty immutable list. */
object ImmutableListMap {
    /** Neutral value: never read. */
    @JvmField
    val EMPTY: ImmutableList? = null
}

/** Stand-in for the iterables helper. */
object RequestSource {
    @JvmStatic
    fun last(list: List<*>): Any? = throw UnsupportedOperationException("Guava internal: not reachable from the app")
}
