package requestpool

/** A reusable key and value pair, given back to its pool once used. */
class PoolEntry {
    @JvmField
    var key: Any? = null

    @JvmField
    var value: Any? = null
}
