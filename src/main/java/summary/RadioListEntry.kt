package summary

/** A list of radios with its number of visible radios. */
data class RadioListEntry(
    val id: Long,
    val name: String?,
    val stationsCount: Long,
)
