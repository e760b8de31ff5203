package app.diag

/** A finished task as the completed-tasks store keeps it: its id, its type ("core" or other) and how it is logged. */
interface DescribedTask {
    val id: Long
    val type: String

    fun describe(): String
}
