package app.diag

/** Gives a name, or null when there is none. */
interface NameSource {
    fun name(): String?
}
