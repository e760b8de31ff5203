// Compile-time stand-ins for a Glide resource (`D_2`) and Guava's multimap builder (`k_2`), under
// the names app/media3/MediaUtils.kt's GIF encoder and track selection use;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package A6

/** Stand-in for a resource. */
interface D_2 {
    fun get(): Any?
}

/** Stand-in for the multimap builder. */
class k_2 private constructor() {
    fun b(): Values = unreachable()

    /** Stand-in for the builder with its value kind. */
    class Values private constructor() {
        fun c(): Multimap = unreachable()
    }

    /** Stand-in for the multimap: `j` puts, `l` gives the values. */
    class Multimap private constructor() {
        fun j(key: Double, value: Int): Boolean = unreachable()

        fun l(): Collection<Any?> = unreachable()
    }

    companion object {
        @JvmStatic
        fun q(): k_2 = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
