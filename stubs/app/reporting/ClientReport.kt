// Stand-in for Google's datatransport runtime (not served here): a report of dropped events.
package app.reporting

/** A report of dropped events. */
class ClientReport(
    val window: TimeWindow,
    val sources: List<SourceMetrics>,
    val globalStats: GlobalStats,
    val namespace: String,
)
