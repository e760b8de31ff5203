package app.search2

/**
 * timestamp is in epoch milliseconds. A repeat of the same query within about 30 minutes reuses
 * this result.
 */
public data class SearchResultResolved(
    val query: String,
    val timestamp: Long,
    val searchUuid: String?,
    val stations: List<*>,
    val podcasts: List<*>
) {
    /** The same as [stations]. */
    val stationResults: List<*> get() = stations

    /** The same as [podcasts]. */
    val podcastResults: List<*> get() = podcasts
}
