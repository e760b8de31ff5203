package summary

/** A country of the lists with its number of visible radios. */
data class CountryEntry(
    val id: Long,
    val name: String?,
    val stationsCount: Long,
)
