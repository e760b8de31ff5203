package H1

/**
 * A group of filters, pooled by id; merging adds another group's filters to this one.
 */
class FilterGroup {
    val filters = mutableListOf<Any>()

    /** Adds the filters of [other], if any, after this group's own. */
    fun merge(other: FilterGroup?) {
        if (other != null) filters.addAll(other.filters)
    }
}
