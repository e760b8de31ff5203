package collect

/** Elements to copy. */
typealias ElementSource = Collection<*>
