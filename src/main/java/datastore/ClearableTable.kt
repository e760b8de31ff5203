package datastore

/** A table that can be emptied as a whole, named by [name]. */
interface ClearableTable {
    val name: String
}
