package collect

import java.util.Collections

/** Copies of collections. */
object CollectionCopies {
    /** An unmodifiable copy of [source], in its order. */
    @JvmStatic
    fun copyOf(source: Collection<*>): List<Any?> = Collections.unmodifiableList(ArrayList<Any?>(source))
}
