/*
 * Holds an id, a name and a stations count; as a plain class it compares by identity, not by field
 * values.
 */
package app.counts

class NamedStationsCount(
    val id: Long,
    val name: String,
    val stationsCount: Long,
)
